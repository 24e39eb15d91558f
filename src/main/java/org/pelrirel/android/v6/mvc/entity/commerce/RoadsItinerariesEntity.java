package org.pelrirel.android.v6.mvc.entity.commerce;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Two lists of the same item shape, one for imperial roads and one for itineraries, plus the
 * income of the whole empire.
 */
public class RoadsItinerariesEntity extends BaseEntity {

	/**
	 * ImperialRoadItemListItem and ItineraryItemListItem have identical fields but are separate
	 * types, so a change to one must be repeated in the other to keep them alike.
	 */
	public static class ImperialRoadItemListItem implements Serializable {
		private static final long serialVersionUID = -9208991010756550816L;

		private int developmentId;
		private int gold;
		/**
		 * holdingId with developmentId pairs an item with its holding and development; both arrive
		 * as int with no check here.
		 */
		private int holdingId;
		private int level;
		private String name;
		private int potential;

		public final int getGold() {
			return gold;
		}

		public final int getDevelopmentId() {
			return developmentId;
		}

		public final int getPotential() {
			return potential;
		}

		public final int getHoldingId() {
			return holdingId;
		}

		/**
		 * @param developmentId
		 *            the developmentId to set
		 */
		public final void setDevelopmentId(int developmentId) {
			this.developmentId = developmentId;
		}

		/**
		 * @param gold
		 *            the gold to set
		 */
		public final void setGold(int gold) {
			this.gold = gold;
		}

		/**
		 * @param holdingId
		 *            the holdingId to set
		 */
		public final void setHoldingId(int holdingId) {
			this.holdingId = holdingId;
		}

		/**
		 * @param level
		 *            the level to set
		 */
		public final void setLevel(int level) {
			this.level = level;
		}

		/**
		 * @param name
		 *            the name to set
		 */
		public final void setName(String name) {
			this.name = name;
		}

		public final int getLevel() {
			return level;
		}

		public final String getName() {
			return name;
		}

		/**
		 * @param potential
		 *            the potential to set
		 */
		public final void setPotential(int potential) {
			this.potential = potential;
		}
	}

	public static class ItineraryItemListItem implements Serializable {
		private static final long serialVersionUID = 1074928041105172622L;

		private int developmentId;
		private int gold;
		private int holdingId;
		private int level;
		private String name;
		private int potential;

		public final int getGold() {
			return gold;
		}

		public final int getDevelopmentId() {
			return developmentId;
		}

		public final int getPotential() {
			return potential;
		}

		public final int getHoldingId() {
			return holdingId;
		}

		/**
		 * @param developmentId
		 *            the developmentId to set
		 */
		public final void setDevelopmentId(int developmentId) {
			this.developmentId = developmentId;
		}

		/**
		 * @param gold
		 *            the gold to set
		 */
		public final void setGold(int gold) {
			this.gold = gold;
		}

		/**
		 * @param holdingId
		 *            the holdingId to set
		 */
		public final void setHoldingId(int holdingId) {
			this.holdingId = holdingId;
		}

		/**
		 * @param level
		 *            the level to set
		 */
		public final void setLevel(int level) {
			this.level = level;
		}

		/**
		 * @param name
		 *            the name to set
		 */
		public final void setName(String name) {
			this.name = name;
		}

		public final int getLevel() {
			return level;
		}

		public final String getName() {
			return name;
		}

		/**
		 * @param potential
		 *            the potential to set
		 */
		public final void setPotential(int potential) {
			this.potential = potential;
		}
	}

	private static final long serialVersionUID = 8303105250759259456L;

	private ImperialRoadItemListItem[] imperialRoadItemList;
	private ItineraryItemListItem[] itineraryItemList;
	/**
	 * wholeEmpireIncome is int while single item gold is also int, so a caller adding many item
	 * values can overflow int before comparing with it.
	 */
	private int wholeEmpireIncome;
	/**
	 * Getter is isCurrentItineraryMaxLevel() and setter is setCurrentItineraryMaxLevel(), so a
	 * mapper keyed on accessor names sees the property as currentItineraryMaxLevel.
	 */
	private boolean isCurrentItineraryMaxLevel;

	/**
	 * @return the imperialRoadItemList
	 */
	public final ImperialRoadItemListItem[] getImperialRoadItemList() {
		return imperialRoadItemList;
	}

	/**
	 * @return the itineraryItemList
	 */
	public final ItineraryItemListItem[] getItineraryItemList() {
		return itineraryItemList;
	}

	public final int getWholeEmpireIncome() {
		return wholeEmpireIncome;
	}

	public final boolean isCurrentItineraryMaxLevel() {
		return isCurrentItineraryMaxLevel;
	}

	/**
	 * @param isCurrentItineraryMaxLevel
	 *            the isCurrentItineraryMaxLevel to set
	 */
	public final void setCurrentItineraryMaxLevel(
			boolean isCurrentItineraryMaxLevel) {
		this.isCurrentItineraryMaxLevel = isCurrentItineraryMaxLevel;
	}

	/**
	 * @param imperialRoadItemList
	 *            the imperialRoadItemList to set
	 */
	public final void setImperialRoadItemList(
			ImperialRoadItemListItem[] imperialRoadItemList) {
		this.imperialRoadItemList = imperialRoadItemList;
	}

	/**
	 * @param itineraryItemList
	 *            the itineraryItemList to set
	 */
	public final void setItineraryItemList(
			ItineraryItemListItem[] itineraryItemList) {
		this.itineraryItemList = itineraryItemList;
	}

	/**
	 * @param wholeEmpireIncome
	 *            the wholeEmpireIncome to set
	 */
	public final void setWholeEmpireIncome(int wholeEmpireIncome) {
		this.wholeEmpireIncome = wholeEmpireIncome;
	}
}
