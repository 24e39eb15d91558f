/*
 * Holds the all-donations view of an alliance treasury: a user id, one entry per member with a
 * name, a donation share and four resource totals, and the alliance's own four resource totals.
 * Amounts are longs, so large totals fit without int overflow. Getters hand back the stored
 * objects and arrays directly, and any of them is null until its setter runs.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.treasury;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TreasuryAllDonationsTabEntity extends BaseEntity {
	/**
	 * Plain int id, zero when unset; its relation to the member ids is not checked here.
	 */
	private int userId;

	private AllianceMembersItem[] allianceMembers;

	private AllianceResources allianceResources;

	public static class AllianceMembersItem implements Serializable {
		private int id;

		private String name;

		/**
		 * Kept as text, not as a number, so any formatting or percent sign stays exactly as
		 * received.
		 */
		private String donationPercentage;

		private Resources resources;

		public final int getId() {
			return id;
		}

		public final String getName() {
			return name;
		}

		public final String getDonationPercentage() {
			return donationPercentage;
		}

		public final Resources getResources() {
			return resources;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setDonationPercentage(String donationPercentage) {
			this.donationPercentage = donationPercentage;
		}

		public final void setResources(Resources resources) {
			this.resources = resources;
		}

		/**
		 * Per-member totals; they are not summed or compared with AllianceResources anywhere in
		 * this class.
		 */
		public static class Resources implements Serializable {
			private long wood;

			private long iron;

			private long stone;

			private long gold;

			public final long getWood() {
				return wood;
			}

			public final long getIron() {
				return iron;
			}

			public final long getStone() {
				return stone;
			}

			public final long getGold() {
				return gold;
			}

			public final void setWood(long wood) {
				this.wood = wood;
			}

			public final void setIron(long iron) {
				this.iron = iron;
			}

			public final void setStone(long stone) {
				this.stone = stone;
			}

			public final void setGold(long gold) {
				this.gold = gold;
			}
		}
	}

	/**
	 * Same four long fields as Resources, but a separate type, so one cannot be assigned to the
	 * other.
	 */
	public static class AllianceResources implements Serializable {
		private long wood;

		private long iron;

		private long stone;

		private long gold;

		public final long getWood() {
			return wood;
		}

		public final long getIron() {
			return iron;
		}

		public final long getStone() {
			return stone;
		}

		public final long getGold() {
			return gold;
		}

		public final void setWood(long wood) {
			this.wood = wood;
		}

		public final void setIron(long iron) {
			this.iron = iron;
		}

		public final void setStone(long stone) {
			this.stone = stone;
		}

		public final void setGold(long gold) {
			this.gold = gold;
		}
	}

	public final int getUserId() {
		return userId;
	}

	/**
	 * Returns the stored array without copying it; callers should check for null before looping
	 * over it.
	 */
	public final AllianceMembersItem[] getAllianceMembers() {
		return allianceMembers;
	}

	public final AllianceResources getAllianceResources() {
		return allianceResources;
	}

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setAllianceMembers(AllianceMembersItem[] allianceMembers) {
		this.allianceMembers = allianceMembers;
	}

	public final void setAllianceResources(AllianceResources allianceResources) {
		this.allianceResources = allianceResources;
	}
}
