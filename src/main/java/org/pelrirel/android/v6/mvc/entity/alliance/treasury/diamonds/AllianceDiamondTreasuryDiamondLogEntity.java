/*
 * Holds a diamond treasury log as an array of entries. Each entry records a user id, a name, an
 * action code, an amount and a date string. The array is stored and returned by reference, and it
 * is null until setMembers runs.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceDiamondTreasuryDiamondLogEntity extends BaseEntity {

	/**
	 * Fixed so serialized forms stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = -5372259459442096688L;
	private MembersItem[] members;

	public final MembersItem[] getMembers() {
		return members;
	}

	public final void setMembers(MembersItem[] members) {
		this.members = members;
	}

	public static class MembersItem implements Serializable {
		private static final long serialVersionUID = 5116855952276015333L;
		private int userId;

		private String name;

		/**
		 * An int code whose values are not defined in this class; it is only stored and returned.
		 */
		private int action;

		/**
		 * An int amount with no sign or range check, so what a negative value means rests with the
		 * code that reads it.
		 */
		private int amount;

		/**
		 * Kept as raw text; nothing here parses or orders entries by date.
		 */
		private String date;

		public final int getAction() {
			return action;
		}

		public final int getAmount() {
			return amount;
		}

		public final int getUserId() {
			return userId;
		}

		public final void setAction(int action) {
			this.action = action;
		}

		public final void setAmount(int amount) {
			this.amount = amount;
		}

		public final void setDate(String date) {
			this.date = date;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final String getName() {
			return name;
		}

		public final void setUserId(int userId) {
			this.userId = userId;
		}

		public final String getDate() {
			return date;
		}
	}
}
