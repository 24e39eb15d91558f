package org.pelrirel.android.v6.mvc.entity.commerce;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Screen data for the imperial road: resources on hand, buildable items and the running
 * construction queue.
 */
public class ImperialRoadEntity extends BaseEntity {

	private static final long serialVersionUID = 1063990338002223575L;

	public static class QueueItem implements Serializable {

		/**
		 * Flags that say which actions a queue entry offers; only canFastEnd has a getter, so
		 * canCancel and canSwitch are written but never read back through this class.
		 */
		public static class AvailableOptions implements Serializable {

			private static final long serialVersionUID = 7965267292160207629L;

			private boolean canCancel;
			private boolean canFastEnd;
			private boolean canSwitch;

			public final boolean isCanFastEnd() {
				return canFastEnd;
			}

			/**
			 * @param canCancel
			 *            the canCancel to set
			 */
			public final void setCanCancel(boolean canCancel) {
				this.canCancel = canCancel;
			}

			/**
			 * @param canFastEnd
			 *            the canFastEnd to set
			 */
			public final void setCanFastEnd(boolean canFastEnd) {
				this.canFastEnd = canFastEnd;
			}

			/**
			 * @param canSwitch
			 *            the canSwitch to set
			 */
			public final void setCanSwitch(boolean canSwitch) {
				this.canSwitch = canSwitch;
			}
		}

		private static final long serialVersionUID = 8024029693289989418L;
		private AvailableOptions availableOptions;
		/**
		 * description has a setter but no getter, so it is stored and never read back through this
		 * class.
		 */
		private String description;
		/**
		 * diamondCost goes with canFastEnd and the entity's availableDiamonds, letting a caller
		 * compare the cost with the balance on hand.
		 */
		private int diamondCost;
		private int id;
		private boolean inConstruction;
		private int level;
		/**
		 * timeLeft is an int with no unit stated here, unlike ItemsItem.buildTime, which arrives
		 * as a String.
		 */
		private int timeLeft;
		/**
		 * The refund fields give what cancelling returns, one per resource, plus a text form in
		 * refundDescription.
		 */
		private String refundDescription;
		private int refundGold;
		private int refundIron;
		private int refundStone;
		private int refundWood;
		private String name;
		private int typeId;

		public final AvailableOptions getAvailableOptions() {
			return availableOptions;
		}

		public final int getDiamondCost() {
			return diamondCost;
		}

		public final int getTimeLeft() {
			return timeLeft;
		}

		public final boolean isInConstruction() {
			return inConstruction;
		}

		public final String getRefundDescription() {
			return refundDescription;
		}

		public final int getRefundGold() {
			return refundGold;
		}

		public final int getRefundIron() {
			return refundIron;
		}

		public final int getRefundStone() {
			return refundStone;
		}

		public final int getId() {
			return id;
		}

		public final int getLevel() {
			return level;
		}

		public final String getName() {
			return name;
		}

		public final int getRefundWood() {
			return refundWood;
		}

		public final int getTypeId() {
			return typeId;
		}

		/**
		 * @param availableOptions
		 *            the availableOptions to set
		 */
		public final void setAvailableOptions(
				AvailableOptions availableOptions) {
			this.availableOptions = availableOptions;
		}

		/**
		 * @param description
		 *            the description to set
		 */
		public final void setDescription(String description) {
			this.description = description;
		}

		/**
		 * @param diamondCost
		 *            the diamondCost to set
		 */
		public final void setDiamondCost(int diamondCost) {
			this.diamondCost = diamondCost;
		}

		/**
		 * @param id
		 *            the id to set
		 */
		public final void setId(int id) {
			this.id = id;
		}

		/**
		 * @param inConstruction
		 *            the inConstruction to set
		 */
		public final void setInConstruction(boolean inConstruction) {
			this.inConstruction = inConstruction;
		}

		/**
		 * @param level
		 *            the level to set
		 */
		public final void setLevel(int level) {
			this.level = level;
		}

		/**
		 * @param timeLeft
		 *            the timeLeft to set
		 */
		public final void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		/**
		 * @param name
		 *            the name to set
		 */
		public final void setName(String name) {
			this.name = name;
		}

		/**
		 * @param refundDescription
		 *            the refundDescription to set
		 */
		public final void setRefundDescription(String refundDescription) {
			this.refundDescription = refundDescription;
		}

		/**
		 * @param refundGold
		 *            the refundGold to set
		 */
		public final void setRefundGold(int refundGold) {
			this.refundGold = refundGold;
		}

		/**
		 * @param refundIron
		 *            the refundIron to set
		 */
		public final void setRefundIron(int refundIron) {
			this.refundIron = refundIron;
		}

		/**
		 * @param refundStone
		 *            the refundStone to set
		 */
		public final void setRefundStone(int refundStone) {
			this.refundStone = refundStone;
		}

		/**
		 * @param refundWood
		 *            the refundWood to set
		 */
		public final void setRefundWood(int refundWood) {
			this.refundWood = refundWood;
		}

		/**
		 * @param typeId
		 *            the typeId to set
		 */
		public final void setTypeId(int typeId) {
			this.typeId = typeId;
		}
	}

	public static class ItemsItem implements Serializable {
		private static final long serialVersionUID = 4519673955766461090L;

		private int gold;
		private String buildTime;
		private String description;
		private int iron;
		/**
		 * Boolean fields prefixed with "is" have accessors named without a second prefix, such as
		 * isAvailable() and setAvailable(), which a bean mapper that derives property names from
		 * accessors relies on.
		 */
		private boolean isAvailable;
		private boolean isMaxLevel;
		private int level;
		private String name;
		private int stone;
		/**
		 * Trade income and potential are int here, while AvailableResources holds long amounts, so
		 * sums of several ints may need widening before comparison with them.
		 */
		private int tradeGoldIncome;
		private int tradePotential;
		private int typeId;
		private boolean upgradable;
		private int wood;
		/**
		 * tradeLevel has a setter but no getter, so it is written and never read back.
		 */
		private int tradeLevel;
		private boolean isTransportAvailable;

		public final int getGold() {
			return gold;
		}

		public final String getBuildTime() {
			return buildTime;
		}

		public final String getDescription() {
			return description;
		}

		public final int getIron() {
			return iron;
		}

		public final boolean isAvailable() {
			return isAvailable;
		}

		public final boolean isMaxLevel() {
			return isMaxLevel;
		}

		public final int getStone() {
			return stone;
		}

		public final int getTradeGoldIncome() {
			return tradeGoldIncome;
		}

		public final int getLevel() {
			return level;
		}

		public final String getName() {
			return name;
		}

		public final int getTradePotential() {
			return tradePotential;
		}

		public final int getTypeId() {
			return typeId;
		}

		public final int getWood() {
			return wood;
		}

		public final boolean isTransportAvailable() {
			return isTransportAvailable;
		}

		public final boolean isUpgradable() {
			return upgradable;
		}

		/**
		 * @param buildTime
		 *            the buildTime to set
		 */
		public final void setBuildTime(String buildTime) {
			this.buildTime = buildTime;
		}

		/**
		 * @param description
		 *            the description to set
		 */
		public final void setDescription(String description) {
			this.description = description;
		}

		/**
		 * @param gold
		 *            the gold to set
		 */
		public final void setGold(int gold) {
			this.gold = gold;
		}

		/**
		 * @param iron
		 *            the iron to set
		 */
		public final void setIron(int iron) {
			this.iron = iron;
		}

		/**
		 * @param isAvailable
		 *            the isAvailable to set
		 */
		public final void setAvailable(boolean isAvailable) {
			this.isAvailable = isAvailable;
		}

		/**
		 * @param isMaxLevel
		 *            the isMaxLevel to set
		 */
		public final void setMaxLevel(boolean isMaxLevel) {
			this.isMaxLevel = isMaxLevel;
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

		/**
		 * @param stone
		 *            the stone to set
		 */
		public final void setStone(int stone) {
			this.stone = stone;
		}

		/**
		 * @param tradeGoldIncome
		 *            the tradeGoldIncome to set
		 */
		public final void setTradeGoldIncome(int tradeGoldIncome) {
			this.tradeGoldIncome = tradeGoldIncome;
		}

		/**
		 * @param tradeLevel
		 *            the tradeLevel to set
		 */
		public final void setTradeLevel(int tradeLevel) {
			this.tradeLevel = tradeLevel;
		}

		/**
		 * @param tradePotential
		 *            the tradePotential to set
		 */
		public final void setTradePotential(int tradePotential) {
			this.tradePotential = tradePotential;
		}

		/**
		 * @param isTransportAvailable
		 *            the isTransportAvailable to set
		 */
		public final void setTransportAvailable(boolean isTransportAvailable) {
			this.isTransportAvailable = isTransportAvailable;
		}

		/**
		 * @param typeId
		 *            the typeId to set
		 */
		public final void setTypeId(int typeId) {
			this.typeId = typeId;
		}

		/**
		 * @param upgradable
		 *            the upgradable to set
		 */
		public final void setUpgradable(boolean upgradable) {
			this.upgradable = upgradable;
		}

		/**
		 * @param wood
		 *            the wood to set
		 */
		public final void setWood(int wood) {
			this.wood = wood;
		}
	}

	/**
	 * Resource balances are long, wider than the int costs in ItemsItem, so compare them after
	 * widening the cost.
	 */
	public static class AvailableResources implements Serializable {

		private static final long serialVersionUID = -1282259841219311311L;
		private long gold;
		private long iron;
		private long stone;
		private long wood;

		public final long getWood() {
			return wood;
		}

		public final long getIron() {
			return iron;
		}

		public final long getGold() {
			return gold;
		}

		public final long getStone() {
			return stone;
		}

		/**
		 * @param gold
		 *            the gold to set
		 */
		public final void setGold(long gold) {
			this.gold = gold;
		}

		/**
		 * @param iron
		 *            the iron to set
		 */
		public final void setIron(long iron) {
			this.iron = iron;
		}

		/**
		 * @param stone
		 *            the stone to set
		 */
		public final void setStone(long stone) {
			this.stone = stone;
		}

		/**
		 * @param wood
		 *            the wood to set
		 */
		public final void setWood(long wood) {
			this.wood = wood;
		}
	}

	private int availableDiamonds;
	private AvailableResources availableResources;
	private boolean canCutShort;
	/**
	 * cutShortFrom is a String beside the canCutShort flag and is stored as received, with no
	 * parsing here.
	 */
	private String cutShortFrom;
	private boolean hasRoad;
	/**
	 * items and queue are returned as the stored arrays, null until set; callers should check for
	 * null before iterating.
	 */
	private ItemsItem[] items;
	private String name;
	private QueueItem[] queue;
	private boolean isUnderAttack;
	/**
	 * isProvinceLocked has a setter but no getter, so it is stored and never read back through
	 * this class.
	 */
	private boolean isProvinceLocked;

	public final int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public final AvailableResources getAvailableResources() {
		return availableResources;
	}

	public final boolean isCanCutShort() {
		return canCutShort;
	}

	public final String getCutShortFrom() {
		return cutShortFrom;
	}

	public final boolean isHasRoad() {
		return hasRoad;
	}

	public final String getName() {
		return name;
	}

	public final boolean isUnderAttack() {
		return isUnderAttack;
	}

	public final ItemsItem[] getItems() {
		return items;
	}

	public final QueueItem[] getQueue() {
		return queue;
	}

	/**
	 * @param items
	 *            the items to set
	 */
	public final void setItems(ItemsItem[] items) {
		this.items = items;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * @param queue
	 *            the queue to set
	 */
	public final void setQueue(QueueItem[] queue) {
		this.queue = queue;
	}

	/**
	 * @param availableDiamonds
	 *            the availableDiamonds to set
	 */
	public final void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	/**
	 * @param availableResources
	 *            the availableResources to set
	 */
	public final void setAvailableResources(
			AvailableResources availableResources) {
		this.availableResources = availableResources;
	}

	/**
	 * @param canCutShort
	 *            the canCutShort to set
	 */
	public final void setCanCutShort(boolean canCutShort) {
		this.canCutShort = canCutShort;
	}

	/**
	 * @param cutShortFrom
	 *            the cutShortFrom to set
	 */
	public final void setCutShortFrom(String cutShortFrom) {
		this.cutShortFrom = cutShortFrom;
	}

	/**
	 * @param hasRoad
	 *            the hasRoad to set
	 */
	public final void setHasRoad(boolean hasRoad) {
		this.hasRoad = hasRoad;
	}

	public final void setProvinceLocked(boolean isProvinceLocked) {
		this.isProvinceLocked = isProvinceLocked;
	}

	public final void setUnderAttack(boolean isUnderAttack) {
		this.isUnderAttack = isUnderAttack;
	}
}
