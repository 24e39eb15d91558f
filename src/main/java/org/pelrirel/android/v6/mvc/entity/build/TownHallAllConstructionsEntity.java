/*
 * Carries the town hall's list of all constructions: for each holding, its id, name, type and its
 * own construction queue. It also holds the player's diamonds, the cut-short flag and text, any
 * diamond discount, and imperial items. Values come in through setters and go out through getters
 * with no checks, so arrays are shared by reference and unset fields stay null, zero or false.
 * Queue entries implement QueueEntry, so the same code can read them as BuildScreenEntity queue
 * items. The discount reuses BuildScreenEntity.DiamondDiscount rather than a type of its own.
 */
package org.pelrirel.android.v6.mvc.entity.build;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class TownHallAllConstructionsEntity extends BaseEntity {

	/**
	 * Fixed serialization identifier; changing it stops earlier serialized forms of this class
	 * from loading.
	 */
	private static final long serialVersionUID = 1739671832643391639L;

	private int availableDiamonds;
	private boolean canCutShort;
	private String cutShortFrom;
	/**
	 * This is the same DiamondDiscount type that BuildScreenEntity and TownHallHomeEntity use, so
	 * one instance can be set on any of them.
	 */
	private BuildScreenEntity.DiamondDiscount diamondDiscount;
	/**
	 * The holdings array is kept as set, not copied, and is null until setHoldings is called.
	 */
	private HoldingsItem[] holdings;
	private ImperialItem[] imperialItems;

	public final int getAvailableDiamonds() {
		return this.availableDiamonds;
	}

	public final boolean getCanCutShort() {
		return this.canCutShort;
	}

	public final String getCutShortFrom() {
		return this.cutShortFrom;
	}

	public final BuildScreenEntity.DiamondDiscount getDiamondDiscount() {
		return this.diamondDiscount;
	}

	public final HoldingsItem[] getHoldings() {
		return this.holdings;
	}

	public final void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public final void setCanCutShort(boolean canCutShort) {
		this.canCutShort = canCutShort;
	}

	public final void setCutShortFrom(String cutShortFrom) {
		this.cutShortFrom = cutShortFrom;
	}

	public final void setDiamondDiscount(
			BuildScreenEntity.DiamondDiscount diamondDiscount) {
		this.diamondDiscount = diamondDiscount;
	}

	public final void setHoldings(HoldingsItem[] holdings) {
		this.holdings = holdings;
	}

	public final void setImperialItems(ImperialItem[] imperialItems) {
		this.imperialItems = imperialItems;
	}

	/**
	 * One holding: its id and name are readable, its typeId is settable, and it carries its own
	 * queue array, stored by reference and possibly null.
	 */
	public static class HoldingsItem implements Serializable {

		private static final long serialVersionUID = 3248484637683493712L;

		private int id;
		private String name;
		private QueueItem[] queue;
		private int typeId;

		public final QueueItem[] getQueue() {
			return this.queue;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setQueue(QueueItem[] queue) {
			this.queue = queue;
		}

		public final void setTypeId(int typeId) {
			this.typeId = typeId;
		}

		public final int getId() {
			return this.id;
		}

		public final String getName() {
			return this.name;
		}

		/**
		 * Queue entry for one holding. It matches BuildScreenEntity.QueueItem field for field
		 * except for purposeType, which is stored here and returned by getPurposeType. Because it
		 * is a separate class with its own serialVersionUID, its serialized form is not
		 * interchangeable with the build screen's QueueItem.
		 */
		public static class QueueItem implements Serializable, QueueEntry {

			private static final long serialVersionUID = 3150587407995107299L;

			/**
			 * Null until setAvailableOptions is called. After that, getAvailableOptions returns
			 * this nested AvailableOptions seen as QueueEntry.QueueOptions.
			 */
			private AvailableOptions availableOptions;
			private String description;
			/**
			 * The current and original diamond costs are stored separately as given. Nothing here
			 * derives one from the other or checks that one is lower.
			 */
			private int diamondCost;
			private int diamondCostOrg;
			private int id;
			private boolean inConstruction;
			private int level;
			private String name;
			private String purposeType;
			/**
			 * Refund amounts for each resource, held as int and returned unchanged by the
			 * QueueEntry getters.
			 */
			private int refundGold;
			private int refundIron;
			private int refundStone;
			private int refundWood;
			/**
			 * Time left is a raw int with no unit conversion or countdown; it changes only when
			 * setTimeLeft is called.
			 */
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
			 * Returns whatever was set, or null if setPurposeType was never called. The build
			 * screen's queue item, by contrast, always returns null.
			 */
			@Override
			public final String getPurposeType() {
				return this.purposeType;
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

			public final void setAvailableOptions(
					AvailableOptions availableOptions) {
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

			public final void setPurposeType(String purposeType) {
				this.purposeType = purposeType;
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
			 * Cancel, fast-end and switch flags for this queue entry, each false until set. It is
			 * a separate class from BuildScreenEntity.QueueItem.AvailableOptions, with the same
			 * shape.
			 */
			public static class AvailableOptions implements Serializable,
					QueueEntry.QueueOptions {

				private static final long serialVersionUID = 7754845162185032003L;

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
}
