/*
 * Carries the data for one build screen: the player's resources and diamonds, permission, lock and
 * attack flags, the items that can be built, and the current construction queue. Each field is
 * filled through its setter and read back through its getter with no checks. Arrays and nested
 * objects are kept by reference, and a field that is never set stays null, zero or false.
 * ItemsItem plugs into BuildInfoDialog.BuildItemInfo and QueueItem into QueueEntry, so dialog and
 * queue code can read them without knowing this class. Each nested class implements Serializable,
 * so it can travel with the entity through Java serialization.
 */
package org.pelrirel.android.v6.mvc.entity.build;

import app.ui.listeners.BankHostFragment;

import java.io.Serializable;

import app.build.BuildInfoDialog;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class BuildScreenEntity extends BaseEntity {

	/**
	 * Fixed stream identifier that Java serialization checks on read. Changing it makes earlier
	 * serialized instances of this class fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 971090258610964151L;

	/**
	 * Null until setAvailableResources is called. The getter hands back this same object, so edits
	 * made through it change this entity.
	 */
	private AvailableResources availableResources;
	private String academyTiersInfo;
	private int availableDiamonds;
	private boolean canCutShort;
	private String cutShortFrom;
	private DiamondDiscount diamondDiscount;
	private boolean hasRights;
	/**
	 * The imperialItems, items and queue arrays are stored as passed in, not copied. The caller
	 * and this entity therefore share one array, and a null argument stays null.
	 */
	private ImperialItem[] imperialItems;
	private boolean isProvinceLocked;
	private boolean isQueueFull;
	private boolean isUnderAttack;
	private ItemsItem[] items;
	private String noRightsMessage;
	private QueueItem[] queue;
	private int subTab;

	public final void setAcademyTiersInfo(String academyTiersInfo) {
		this.academyTiersInfo = academyTiersInfo;
	}

	public final void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public final void setAvailableResources(AvailableResources availableResources) {
		this.availableResources = availableResources;
	}

	public final void setCanCutShort(boolean canCutShort) {
		this.canCutShort = canCutShort;
	}

	public final void setCutShortFrom(String cutShortFrom) {
		this.cutShortFrom = cutShortFrom;
	}

	public final void setDiamondDiscount(DiamondDiscount diamondDiscount) {
		this.diamondDiscount = diamondDiscount;
	}

	public final void setHasRights(boolean hasRights) {
		this.hasRights = hasRights;
	}

	public final void setImperialItems(ImperialItem[] imperialItems) {
		this.imperialItems = imperialItems;
	}

	/**
	 * The field is named isProvinceLocked but its accessors drop the is prefix (setProvinceLocked,
	 * getProvinceLocked). The same pattern holds for isQueueFull and isUnderAttack.
	 */
	public final void setProvinceLocked(boolean isProvinceLocked) {
		this.isProvinceLocked = isProvinceLocked;
	}

	public final void setUnderAttack(boolean isUnderAttack) {
		this.isUnderAttack = isUnderAttack;
	}

	public final void setItems(ItemsItem[] items) {
		this.items = items;
	}

	public final void setNoRightsMessage(String noRightsMessage) {
		this.noRightsMessage = noRightsMessage;
	}

	public final void setQueue(QueueItem[] queue) {
		this.queue = queue;
	}

	public final void setQueueFull(boolean isQueueFull) {
		this.isQueueFull = isQueueFull;
	}

	public final void setSubTab(int subTab) {
		this.subTab = subTab;
	}

	public final String getAcademyTiersInfo() {
		return this.academyTiersInfo;
	}

	public final int getAvailableDiamonds() {
		return this.availableDiamonds;
	}

	public final AvailableResources getAvailableResources() {
		return this.availableResources;
	}

	/**
	 * Boolean getters in this class use a get prefix rather than is, as in getCanCutShort and
	 * getHasRights.
	 */
	public final boolean getCanCutShort() {
		return this.canCutShort;
	}

	public final String getCutShortFrom() {
		return this.cutShortFrom;
	}

	public final DiamondDiscount getDiamondDiscount() {
		return this.diamondDiscount;
	}

	public final boolean getHasRights() {
		return this.hasRights;
	}

	public final ImperialItem[] getImperialItems() {
		return this.imperialItems;
	}

	public final boolean getProvinceLocked() {
		return this.isProvinceLocked;
	}

	public final boolean getQueueFull() {
		return this.isQueueFull;
	}

	public final boolean getUnderAttack() {
		return this.isUnderAttack;
	}

	public final ItemsItem[] getItems() {
		return this.items;
	}

	public final String getNoRightsMessage() {
		return this.noRightsMessage;
	}

	public final QueueItem[] getQueue() {
		return this.queue;
	}

	public final int getSubTab() {
		return this.subTab;
	}

	/**
	 * Maps each building kind to the int id passed to its constructor, and getId returns that id
	 * rather than the ordinal. For example, TOWERS has ordinal 2 but id 28, and GREAT_TOWERS,
	 * declared last, has ordinal 9 but id 35. Ids therefore do not follow declaration order, and
	 * reordering the constants leaves them unchanged.
	 */
	public enum BuildingType {

		TRADE_ROUTE(15), FORTRESS(27), TOWERS(28), MOAT(29), CURTAIN_WALL(30), ALLIANCE_FORTRESS(
				82), ALLIANCE_TOWERS(83), ALLIANCE_MOAT(84), ALLIANCE_CURTAIN_WALL(
				85), GREAT_TOWERS(35);

		/**
		 * Assigned only by the constructor; nothing in the enum changes it afterwards.
		 */
		private int id;

		private BuildingType(int id) {
			this.id = id;
		}

		public final int getId() {
			return id;
		}

	}

	/**
	 * Four resource amounts held as long. Any amount that is never set reads as 0.
	 */
	public static class AvailableResources implements Serializable {

		// SERIALIZATION IDENTIFIER
		private static final long serialVersionUID = 405567227814310390L;

		private long gold;
		private long iron;
		private long stone;
		private long wood;

		public final long getWood() {
			return this.wood;
		}

		public final long getIron() {
			return this.iron;
		}

		public final long getGold() {
			return this.gold;
		}

		public final long getStone() {
			return this.stone;
		}

		public final void setGold(long gold) {
			this.gold = gold;
		}

		public final void setIron(long iron) {
			this.iron = iron;
		}

		public final void setStone(long stone) {
			this.stone = stone;
		}

		public final void setWood(long wood) {
			this.wood = wood;
		}
	}

	/**
	 * The discount percent is kept as a String exactly as set, so any parsing or formatting is
	 * left to the reader. timeLeft is a raw long with no unit conversion here. With no declared
	 * serialVersionUID, Java computes one from the class structure, so changing its members
	 * changes that identifier.
	 */
	public static class DiamondDiscount implements Serializable {

		private String diamondDiscountPercent;
		private long timeLeft;
		private String title;

		public final String getDiamondDiscountPercent() {
			return this.diamondDiscountPercent;
		}

		public final long getTimeLeft() {
			return this.timeLeft;
		}

		public final String getTitle() {
			return this.title;
		}

		public final void setDiamondDiscountPercent(String diamondDiscountPercent) {
			this.diamondDiscountPercent = diamondDiscountPercent;
		}

		public final void setTimeLeft(long timeLeft) {
			this.timeLeft = timeLeft;
		}

		public final void setTitle(String title) {
			this.title = title;
		}
	}

	/**
	 * One buildable item on the screen. It serves as a BuildInfoDialog.BuildItemInfo by mapping
	 * the interface methods onto its own fields. Costs and missing amounts are parallel longs for
	 * each of the four resources, and nothing here computes the missing amounts from the costs or
	 * checks that the two agree.
	 */
	public static class ItemsItem implements Serializable,
			BuildInfoDialog.BuildItemInfo, Cloneable {

		// SERIALIZATION IDENTIFIER
		private static final long serialVersionUID = -2360183523479324371L;

		private int allianceLevel;
		private String availableAfter;
		private String buildTime;
		private int buildTimeSeconds;
		private String description;
		private long diamonds;
		private long gold;
		private boolean hasCapacity;
		private boolean hasMissingRequirements;
		private long iron;
		private boolean isAlignedIndestructibleColony;
		private boolean isAvailable;
		private boolean isFotressBroken;
		private boolean isMaxLevel;
		private boolean isTransportAvailable;
		private int level;
		private int maxToBuild;
		private long missingGold;
		private long missingIron;
		private long missingStone;
		private long missingWood;
		private String name;
		private RequirementsItem[] requirements;
		private long stone;
		private int typeId;
		private boolean upgradable;
		private long wood;

		public final boolean getAlignedIndestructibleColony() {
			return this.isAlignedIndestructibleColony;
		}

		public final void setAlignedIndestructibleColony(
				boolean isAlignedIndestructibleColony) {
			this.isAlignedIndestructibleColony = isAlignedIndestructibleColony;
		}

		public final void setAllianceLevel(int allianceLevel) {
			this.allianceLevel = allianceLevel;
		}

		public final void setAvailableAfter(String availableAfter) {
			this.availableAfter = availableAfter;
		}

		public final void setBuildTime(String buildTime) {
			this.buildTime = buildTime;
		}

		public final void setBuildTimeSeconds(int buildTimeSeconds) {
			this.buildTimeSeconds = buildTimeSeconds;
		}

		public final long getWood() {
			return this.wood;
		}

		public final void setDescription(String description) {
			this.description = description;
		}

		public final void setDiamonds(long diamonds) {
			this.diamonds = diamonds;
		}

		public final void setGold(long gold) {
			this.gold = gold;
		}

		public final void setHasCapacity(boolean hasCapacity) {
			this.hasCapacity = hasCapacity;
		}

		public final void setHasMissingRequirements(
				boolean hasMissingRequirements) {
			this.hasMissingRequirements = hasMissingRequirements;
		}

		public final void setIron(long iron) {
			this.iron = iron;
		}

		public final void setAvailable(boolean isAvailable) {
			this.isAvailable = isAvailable;
		}

		public final void setFotressBroken(boolean isFotressBroken) {
			this.isFotressBroken = isFotressBroken;
		}

		public final long getIron() {
			return this.iron;
		}

		public final void setMaxLevel(boolean isMaxLevel) {
			this.isMaxLevel = isMaxLevel;
		}

		/**
		 * The dialog's id is the item's typeId; the class has no separate id field.
		 */
		@Override
		public final int getId2() {
			return this.typeId;
		}

		public final void setTransportAvailable(boolean isTransportAvailable) {
			this.isTransportAvailable = isTransportAvailable;
		}

		/**
		 * Answers from hasCapacity, not from the upgradable field. upgradable is reachable only
		 * through getUpgradable, so the two values can differ.
		 */
		@Override
		public final boolean isUpgradeable() {
			return this.hasCapacity;
		}

		/**
		 * Shallow copy via Object.clone: primitives and string references are copied, but the
		 * requirements array is shared, so changing an element through the copy also changes the
		 * original. Because this class implements Cloneable, Object.clone does not throw here, and
		 * the catch branch that prints the trace and returns null is not taken.
		 */
		@Override
		public final ItemsItem clone() {
			try {
				return (ItemsItem) super.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
				return null;
			}
		}

		public final void setLevel(int level) {
			this.level = level;
		}

		public final String getAvailableAfter() {
			return this.availableAfter;
		}

		public final String getBuildTime() {
			return this.buildTime;
		}

		public final int getBuildTimeSeconds() {
			return this.buildTimeSeconds;
		}

		public final void setMaxToBuild(int maxToBuild) {
			this.maxToBuild = maxToBuild;
		}

		@Override
		public final boolean showsNeutralButton() {
			// Checks the max level first, so an item at max level returns false whatever its type.
			// Otherwise the type filter decides, and the BankHostFragment flag is read on every
			// call, so the answer for type 91 can change between calls. Example: typeId 91, not at
			// max, flag false gives false; the same item with the flag true gives true; typeId 50
			// not at max gives true.
			if (!this.isMaxLevel) {
				int typeId = this.typeId;
				// Types 94, 28 and 83 never qualify; type 91 only while the flag is on.
				if (typeId != 94
						&& (typeId != 91 || BankHostFragment.useNewLoansTab)
						&& typeId != 28 && typeId != 83) {
					return true;
				}
			}
			return false;
		}

		@Override
		public final String getDescription() {
			return this.description;
		}

		@Override
		public final int getLevel() {
			return this.level;
		}

		@Override
		public final String getName() {
			return this.name;
		}

		public final long getDiamonds() {
			return this.diamonds;
		}

		public final void setMissingGold(long missingGold) {
			this.missingGold = missingGold;
		}

		public final long getGold() {
			return this.gold;
		}

		public final void setMissingIron(long missingIron) {
			this.missingIron = missingIron;
		}

		public final boolean getFotressBroken() {
			return this.isFotressBroken;
		}

		public final void setMissingStone(long missingStone) {
			this.missingStone = missingStone;
		}

		public final boolean getMaxLevel() {
			return this.isMaxLevel;
		}

		public final boolean getTransportAvailable() {
			return this.isTransportAvailable;
		}

		public final void setMissingWood(long missingWood) {
			this.missingWood = missingWood;
		}

		public final int getMaxToBuild() {
			return this.maxToBuild;
		}

		/**
		 * Returns the stored array itself, or null if it was never set, so callers iterating it
		 * must handle null.
		 */
		@Override
		public final RequirementsItem[] getRequirements() {
			return this.requirements;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final long getMissingGold() {
			return this.missingGold;
		}

		public final void setRequirements(RequirementsItem[] requirements) {
			this.requirements = requirements;
		}

		public final long getMissingIron() {
			return this.missingIron;
		}

		/**
		 * The dialog's bonus level is this item's allianceLevel.
		 */
		@Override
		public final int getBonusLevel() {
			return this.allianceLevel;
		}

		public final void setStone(long stone) {
			this.stone = stone;
		}

		public final long getMissingStone() {
			return this.missingStone;
		}

		public final void setTypeId(int typeId) {
			this.typeId = typeId;
		}

		public final long getMissingWood() {
			return this.missingWood;
		}

		public final void setUpgradable(boolean upgradable) {
			this.upgradable = upgradable;
		}

		public final long getStone() {
			return this.stone;
		}

		public final boolean getUpgradable() {
			return this.upgradable;
		}

		public final void setWood(long wood) {
			this.wood = wood;
		}

		public final boolean getHasMissingRequirements() {
			return this.hasMissingRequirements;
		}

		/**
		 * One requirement of an item, given as id, level and name. It is Serializable through
		 * IRequirements, which is why it declares its own serialVersionUID.
		 */
		public static class RequirementsItem implements IRequirements {

			private static final long serialVersionUID = -6797010833262051245L;

			private int id;
			private int level;
			private String name;

			public final void setId(int id) {
				this.id = id;
			}

			public final void setLevel(int level) {
				this.level = level;
			}

			public final void setName(String name) {
				this.name = name;
			}

			@Override
			public final int getId() {
				return this.id;
			}

			@Override
			public final int getLevel() {
				return this.level;
			}

			@Override
			public final String getName() {
				return this.name;
			}
		}
	}

	/**
	 * One entry in the build screen's construction queue, read through QueueEntry. Refunds and
	 * diamond costs are ints here, while the item costs in ItemsItem are longs.
	 */
	public static class QueueItem implements Serializable, QueueEntry {

		// SERIALIZATION IDENTIFIER
		private static final long serialVersionUID = 8686702435781758845L;

		private AvailableOptions availableOptions;
		private String description;
		private int diamondCost;
		/**
		 * diamondCost and diamondCostOrg are each stored as given; the class keeps no relation
		 * between them.
		 */
		private int diamondCostOrg;
		private int id;
		private boolean inConstruction;
		private int level;
		private String name;
		private String refundDescription;
		private int refundGold;
		private int refundIron;
		private int refundStone;
		private int refundWood;
		private int timeLeft;
		private int typeId;

		@Override
		public final int getTimeLeft() {
			return this.timeLeft;
		}

		@Override
		public final QueueOptions getAvailableOptions() {
			return this.availableOptions;
		}

		@Override
		public final int getRefundGold() {
			return this.refundGold;
		}

		@Override
		public final int getDiamondCostOrg() {
			return this.diamondCostOrg;
		}

		@Override
		public final int getDiamondCost() {
			return this.diamondCost;
		}

		/**
		 * Always null for this queue type. The town hall QueueItem stores a purpose type instead,
		 * so code reading a QueueEntry must handle null.
		 */
		@Override
		public final String getPurposeType() {
			return null;
		}

		@Override
		public final int getRefundWood() {
			return this.refundWood;
		}

		@Override
		public final int getRefundStone() {
			return this.refundStone;
		}

		@Override
		public final int getRefundIron() {
			return this.refundIron;
		}

		@Override
		public final boolean getInConstruction() {
			return this.inConstruction;
		}

		@Override
		public final int getTypeId() {
			return this.typeId;
		}

		/**
		 * getAvailableOptions returns this object under its QueueOptions type, or null if this
		 * setter was never called.
		 */
		public final void setAvailableOptions(AvailableOptions availableOptions) {
			this.availableOptions = availableOptions;
		}

		public final void setDescription(String description) {
			this.description = description;
		}

		public final void setDiamondCost(int diamondCost) {
			this.diamondCost = diamondCost;
		}

		public final void setDiamondCostOrg(int diamondCostOrg) {
			this.diamondCostOrg = diamondCostOrg;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setInConstruction(boolean inConstruction) {
			this.inConstruction = inConstruction;
		}

		@Override
		public final int getId() {
			return this.id;
		}

		@Override
		public final int getLevel() {
			return this.level;
		}

		@Override
		public final String getName() {
			return this.name;
		}

		public final void setLevel(int level) {
			this.level = level;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setRefundDescription(String refundDescription) {
			this.refundDescription = refundDescription;
		}

		public final void setRefundGold(int refundGold) {
			this.refundGold = refundGold;
		}

		public final void setRefundIron(int refundIron) {
			this.refundIron = refundIron;
		}

		public final void setRefundStone(int refundStone) {
			this.refundStone = refundStone;
		}

		public final void setRefundWood(int refundWood) {
			this.refundWood = refundWood;
		}

		public final void setTypeId(int typeId) {
			this.typeId = typeId;
		}

		public final void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		/**
		 * Cancel, fast-end and switch flags for one queue entry; each is false until set.
		 */
		public static class AvailableOptions implements Serializable,
				QueueEntry.QueueOptions {

			// SERIALIZATION IDENTIFIER
			private static final long serialVersionUID = 233966524199855993L;

			private boolean canCancel;
			private boolean canFastEnd;
			private boolean canSwitch;

			@Override
			public final boolean getCanFastEnd() {
				return this.canFastEnd;
			}

			@Override
			public final boolean getCanSwitch() {
				return this.canSwitch;
			}

			@Override
			public final boolean getCanCancel() {
				return this.canCancel;
			}

			public final void setCanCancel(boolean canCancel) {
				this.canCancel = canCancel;
			}

			public final void setCanFastEnd(boolean canFastEnd) {
				this.canFastEnd = canFastEnd;
			}

			public final void setCanSwitch(boolean canSwitch) {
				this.canSwitch = canSwitch;
			}
		}
	}

}
