/*
 * Holds the daily quests state as plain fields with getters and setters, with no logic of its own.
 * The top-level entity groups two QuestItem arrays (economic and military), the ProgressItem
 * milestones, a WeeklyProgress block with its DailyQuestRewardChest progress bar, the generation
 * cost and flags, and ImperialItem entries. The nested types only nest data, and nothing here
 * derives one value from another.
 */
package org.pelrirel.android.v6.mvc.entity.dailyquests;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Getters return the stored arrays and objects themselves, and setters keep the reference passed
 * in. A caller that edits a returned array therefore changes this entity's state. Null and empty
 * arrays are stored as given, and nothing is checked.
 */
public class DailyQuestsEntity extends BaseEntity {
	/**
	 * Fixed serialization version for this class. Java serialization rejects a stream whose stored
	 * value differs with InvalidClassException, so changing it breaks reading data written with
	 * the old value.
	 */
	private static final long serialVersionUID = 5950939853970400841L;

	private int availableDiamonds;
	private boolean canClaimAll;
	/**
	 * Held independently of generationCost and availableDiamonds. No code here compares the cost
	 * with the diamonds to set this flag, so it is whatever was last set.
	 */
	private boolean canGenerate;
	/**
	 * Economic and military quests use the same QuestItem type but live in two separate arrays. An
	 * item placed in one array is not seen through the other getter.
	 */
	private QuestItem[] economic;
	private int generationCost;
	private ImperialItem[] ioItems;
	private QuestItem[] military;
	/**
	 * Per-milestone progress entries, kept apart from weeklyProgress. Setting one does not update
	 * the other.
	 */
	private ProgressItem[] progress;
	private WeeklyProgress weeklyProgress;

	public final void setProgress(ProgressItem[] progress) {
		this.progress = progress;
	}

	public final void setWeeklyProgress(WeeklyProgress weeklyProgress) {
		this.weeklyProgress = weeklyProgress;
	}

	public final boolean getCanClaimAll() {
		return canClaimAll;
	}

	public final boolean getCanGenerate() {
		return canGenerate;
	}

	public final int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public final QuestItem[] getEconomic() {
		return economic;
	}

	public final ImperialItem[] getIoItems() {
		return ioItems;
	}

	public final int getGenerationCost() {
		return generationCost;
	}

	public final QuestItem[] getMilitary() {
		return military;
	}

	public final ProgressItem[] getProgress() {
		return progress;
	}

	public final WeeklyProgress getWeeklyProgress() {
		return weeklyProgress;
	}

	public final void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public final void setCanClaimAll(boolean canClaimAll) {
		this.canClaimAll = canClaimAll;
	}

	public final void setCanGenerate(boolean canGenerate) {
		this.canGenerate = canGenerate;
	}

	public final void setEconomic(QuestItem[] economic) {
		this.economic = economic;
	}

	public final void setGenerationCost(int generationCost) {
		this.generationCost = generationCost;
	}

	public final void setIoItems(ImperialItem[] ioItems) {
		this.ioItems = ioItems;
	}

	public final void setMilitary(QuestItem[] military) {
		this.military = military;
	}

	/**
	 * No value is range-checked, so progressPercent and points are stored exactly as set. For
	 * example, setProgressPercent(150) makes getProgressPercent() return 150.
	 */
	public static class QuestItem implements Serializable {
		private int id;
		/**
		 * isFinished and isLocked are independent flags, and no setter keeps them consistent, so
		 * an item can be both finished and locked.
		 */
		private boolean isFinished;
		private boolean isLocked;
		private String text;
		private int points;
		private int progressPercent;

		public final int getProgressPercent() {
			return progressPercent;
		}

		public final boolean isFinished() {
			return isFinished;
		}

		public final boolean isLocked() {
			return isLocked;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setFinished(boolean isFinished) {
			this.isFinished = isFinished;
		}

		public final void setLocked(boolean isLocked) {
			this.isLocked = isLocked;
		}

		public final void setPoints(int points) {
			this.points = points;
		}

		public final int getId() {
			return id;
		}

		public final String getText() {
			return text;
		}

		public final void setProgressPercent(int progressPercent) {
			this.progressPercent = progressPercent;
		}

		public final int getPoints() {
			return points;
		}

		public final void setText(String text) {
			this.text = text;
		}
	}

	/**
	 * canClaim, isClaimed and isLocked are set one by one, and nothing keeps them consistent. For
	 * example, canClaim and isClaimed can both be true at once.
	 */
	public static class ProgressItem implements Serializable {
		private boolean canClaim;
		private boolean isBonus;
		private boolean isClaimed;
		private boolean isLocked;
		private int points;
		/**
		 * A long here, while QuestItem.id is an int, so the two id kinds do not share a type.
		 */
		private long id;
		private int amount;
		private RewardType rewardType;

		public final boolean getCanClaim() {
			return canClaim;
		}

		public final int getAmount() {
			return amount;
		}

		public final long getId() {
			return id;
		}

		public final RewardType getRewardType() {
			return rewardType;
		}

		public final boolean isBonus() {
			return isBonus;
		}

		public final boolean isClaimed() {
			return isClaimed;
		}

		public final boolean isLocked() {
			return isLocked;
		}

		public final void setAmount(int amount) {
			this.amount = amount;
		}

		public final int getPoints() {
			return points;
		}

		public final void setCanClaim(boolean canClaim) {
			this.canClaim = canClaim;
		}

		public final void setId(long id) {
			this.id = id;
		}

		public final void setBonus(boolean isBonus) {
			this.isBonus = isBonus;
		}

		public final void setClaimed(boolean isClaimed) {
			this.isClaimed = isClaimed;
		}

		public final void setLocked(boolean isLocked) {
			this.isLocked = isLocked;
		}

		public final void setPoints(int points) {
			this.points = points;
		}

		public final void setRewardType(RewardType rewardType) {
			this.rewardType = rewardType;
		}

		/**
		 * Java serialization writes enum constants by name, so renaming a constant breaks reading
		 * previously serialized values. Reordering constants changes ordinal() but not that form.
		 */
		public enum RewardType implements Serializable {
			IRON, WOOD, GOLD, STONE, ALL_RESOURCES, WHEEL_SPIN;
		}
	}

	/**
	 * Nothing here compares points with pointsGoal or caps points at the goal. Points above
	 * pointsGoal are held as given, and a pointsGoal of zero is accepted.
	 */
	public static class WeeklyProgress implements Serializable {
		/**
		 * currentReward and reward are two separate Reward references of the same type. Setting
		 * one leaves the other unchanged.
		 */
		private Reward currentReward;
		private int nextResetIn;
		private int points;
		private int pointsGoal;
		/**
		 * Chests shown along the weekly bar. Each carries its own points, and none is checked
		 * against pointsGoal here.
		 */
		private DailyQuestRewardChest[] progressbar;
		private Reward reward;

		public final Reward getCurrentReward() {
			return currentReward;
		}

		public final int getNextResetIn() {
			return nextResetIn;
		}

		public final int getPointsGoal() {
			return pointsGoal;
		}

		public final DailyQuestRewardChest[] getProgressbar() {
			return progressbar;
		}

		public final Reward getReward() {
			return reward;
		}

		public final void setCurrentReward(Reward currentreward) {
			this.currentReward = currentreward;
		}

		public final void setNextResetIn(int nextResetIn) {
			this.nextResetIn = nextResetIn;
		}

		public final void setPoints(int points) {
			this.points = points;
		}

		public final int getPoints() {
			return points;
		}

		public final void setPointsGoal(int pointsGoal) {
			this.pointsGoal = pointsGoal;
		}

		public final void setProgressbar(DailyQuestRewardChest[] progressbar) {
			this.progressbar = progressbar;
		}

		public final void setReward(Reward reward) {
			this.reward = reward;
		}

		/**
		 * A category id and an hour count, stored as ints with no range check.
		 */
		public static class Reward implements Serializable {
			private int categoryId;
			private int hours;

			public final int getCategoryId() {
				return categoryId;
			}

			public final int getHours() {
				return hours;
			}

			public final void setCategoryId(int categoryId) {
				this.categoryId = categoryId;
			}

			public final void setHours(int hours) {
				this.hours = hours;
			}
		}
	}

	/**
	 * isEmpty and isOpen are independent flags, and no setter ties one to the other. bonusId is
	 * only written through its setter in this class.
	 */
	public static class DailyQuestRewardChest implements Serializable {
		private int bonusId;
		private int categoryId;
		private boolean isEmpty;
		private boolean isOpen;
		private int hours;
		/**
		 * The chest's own points value. It is not kept in order relative to the other chests in
		 * the array.
		 */
		private int points;

		public final int getCategoryId() {
			return categoryId;
		}

		public final int getHours() {
			return hours;
		}

		public final boolean isEmpty() {
			return isEmpty;
		}

		public final boolean isOpen() {
			return isOpen;
		}

		public final void setBonusId(int bonusId) {
			this.bonusId = bonusId;
		}

		public final void setCategoryId(int categoryId) {
			this.categoryId = categoryId;
		}

		public final void setEmpty(boolean isEmpty) {
			this.isEmpty = isEmpty;
		}

		public final void setHours(int hours) {
			this.hours = hours;
		}

		public final int getPoints() {
			return points;
		}

		public final void setOpen(boolean isOpen) {
			this.isOpen = isOpen;
		}

		public final void setPoints(int points) {
			this.points = points;
		}
	}
}
