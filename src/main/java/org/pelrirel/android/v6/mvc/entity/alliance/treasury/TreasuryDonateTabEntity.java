/*
 * Holds the data behind the treasury donate view: an under-attack flag, the user's donation share
 * as text, a long donation limit, the user's name, the resources the user has available and the
 * alliance's resources. Every field is written by a setter and read back as stored. The two nested
 * resource types have the same fields but are separate classes, and they are also distinct from
 * the same-named AllianceResources in TreasuryAllDonationsTabEntity.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.treasury;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TreasuryDonateTabEntity extends BaseEntity {
	/**
	 * The getter is isUnderAttack() and the setter is setIsUnderAttack, so code that pairs
	 * accessors by name needs both spellings.
	 */
	private boolean isUnderAttack;
	/**
	 * Text like the share in the all-donations entity, not a parsed number.
	 */
	private String donationPercentage;
	/**
	 * A long with no bound check here; it is zero when never set.
	 */
	private long donationLimit;
	private String userName;
	private AvailableResources availableResources;

	private AllianceResources allianceResources;

	/**
	 * The user's own amounts, kept apart from the alliance's totals below.
	 */
	public static class AvailableResources implements Serializable {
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

	/**
	 * The alliance's totals for this view; no field is derived from AvailableResources.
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

	public final boolean isUnderAttack() {
		return isUnderAttack;
	}

	public final String getDonationPercentage() {
		return donationPercentage;
	}

	public final long getDonationLimit() {
		return donationLimit;
	}

	public final String getUserName() {
		return userName;
	}

	public final AvailableResources getAvailableResources() {
		// Returns the stored object, or null if setAvailableResources was never called.
		return availableResources;
	}

	public final AllianceResources getAllianceResources() {
		return allianceResources;
	}

	public final void setIsUnderAttack(boolean isUnderAttack) {
		this.isUnderAttack = isUnderAttack;
	}

	public final void setDonationPercentage(String donationPercentage) {
		this.donationPercentage = donationPercentage;
	}

	public final void setDonationLimit(long donationLimit) {
		this.donationLimit = donationLimit;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final void setAvailableResources(
			AvailableResources availableResources) {
		this.availableResources = availableResources;
	}

	public final void setAllianceResources(AllianceResources allianceResources) {
		this.allianceResources = allianceResources;
	}
}
