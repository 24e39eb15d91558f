/*
 * Holds per-member diamond totals for an alliance: each entry gives a name, a user id, the amount
 * drawn and the amount donated. The array is kept by reference and is null until setMembers runs.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceDiamondTreasuryTotalEntity extends BaseEntity {

	private static final long serialVersionUID = -2858313434183416898L;
	private MembersItem[] members;

	public final MembersItem[] getMembers() {
		return members;
	}

	public final void setMembers(MembersItem[] members) {
		this.members = members;
	}

	public static class MembersItem implements Serializable {
		private static final long serialVersionUID = 321784812823267413L;
		private String name;
		/**
		 * An int total; no balance between drawn and donated is worked out in this class.
		 */
		private int amountDrawn;
		/**
		 * Stored separately from amountDrawn; a net figure such as donated 50 minus drawn 20
		 * giving 30 has to be computed by the caller.
		 */
		private int amountDonated;
		private int userId;

		public final int getAmountDonated() {
			return amountDonated;
		}

		public final int getAmountDrawn() {
			return amountDrawn;
		}

		public final int getUserId() {
			return userId;
		}

		public final void setAmountDonated(int amountDonated) {
			this.amountDonated = amountDonated;
		}

		public final void setAmountDrawn(int amountDrawn) {
			this.amountDrawn = amountDrawn;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setUserId(int userId) {
			this.userId = userId;
		}

		public final String getName() {
			return name;
		}
	}
}
