/*
 * Holds the alliance-wide diamond quota and one entry per member with an id, a name and that
 * member's own quota. Quotas are longs, and the members array is stored and returned without
 * copying.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceDiamondTreasuryQuotasTabEntity extends BaseEntity {

	/**
	 * A long here, wider than the int quota in the actions entity.
	 */
	private long diamondsQuota;

	private MembersItem[] members;

	public final long getDiamondsQuota() {
		return diamondsQuota;
	}

	public final MembersItem[] getMembers() {
		return members;
	}

	public final void setDiamondsQuota(long diamondsQuota) {
		this.diamondsQuota = diamondsQuota;
	}

	public final void setMembers(MembersItem[] members) {
		this.members = members;
	}

	/**
	 * Uses a field named id, while the diamond log and total entities name the same kind of value
	 * userId.
	 */
	public static class MembersItem implements Serializable {

		private int id;

		private String name;

		/**
		 * The member's own quota; it is not checked against diamondsQuota.
		 */
		private long quota;

		public final int getId() {
			return id;
		}

		public final String getName() {
			return name;
		}

		public final long getQuota() {
			return quota;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setQuota(long quota) {
			this.quota = quota;
		}
	}
}
