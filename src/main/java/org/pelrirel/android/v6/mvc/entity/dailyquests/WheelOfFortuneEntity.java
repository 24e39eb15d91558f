/*
 * Holds the wheel-of-fortune state: the prizes on the wheel, chests, spin and respin permissions,
 * costs, counters and the current sector. Most members are plain fields, but updateFromSpin merges
 * a WheelOfFortuneSpinEntity into this object by overwriting a fixed set of fields with the spin's
 * values. The nested WheelPrize, Chest and ClaimBonus types are data holders, and WheelPrize's
 * reward is any Describable implementation.
 */
package org.pelrirel.android.v6.mvc.entity.dailyquests;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Arrays and nested objects are stored and returned by reference, so callers share them with this
 * entity.
 */
public class WheelOfFortuneEntity extends BaseEntity {
	private WheelPrize[] wheelPrizes;
	private boolean canClaim;
	private boolean canClaimDouble;
	private boolean canDiscardCustom;
	private boolean canGenerate;
	private boolean canRespin;
	private boolean canSpin;
	private Chest[] chests;
	private ClaimBonus claimBonus;
	private int claimDoubleCost;
	/**
	 * Index of the sector the wheel stopped on. updateFromSpin overwrites it with the spin's win
	 * value.
	 */
	private int currentSector;
	private int dailyBonus;
	private String description;
	private long diamondsLeft;
	/**
	 * Boxed Integer elements can be null, so unboxing an element straight into an int throws
	 * NullPointerException.
	 */
	private Integer[] discardCustomCost;
	private int generateCost;
	private int respinCost;
	private int spinPoints;
	private int spinPointsPerDay;
	private int spinsLeft;
	private long timeLeft;
	
	public final WheelPrize[] getWheelPrizes() {
		return wheelPrizes;
	}

	public final void setCanClaim(boolean canClaim) {
		this.canClaim = canClaim;
	}

	public final void setCanClaimDouble(boolean canClaimDouble) {
		this.canClaimDouble = canClaimDouble;
	}

	public final void setCanDiscardCustom(boolean canDiscardCustom) {
		this.canDiscardCustom = canDiscardCustom;
	}

	public final void setCanGenerate(boolean canGenerate) {
		this.canGenerate = canGenerate;
	}

	public final void setCanRespin(boolean canRespin) {
		this.canRespin = canRespin;
	}

	public final void setCanSpin(boolean canSpin) {
		this.canSpin = canSpin;
	}

	public final void setChests(Chest[] chests) {
		this.chests = chests;
	}

	public final void setClaimBonus(ClaimBonus claimBonus) {
		this.claimBonus = claimBonus;
	}

	public final void setClaimDoubleCost(int claimDoubleCost) {
		this.claimDoubleCost = claimDoubleCost;
	}

	public final void setCurrentSector(int currentSector) {
		this.currentSector = currentSector;
	}

	public final void setDailyBonus(int dailyBonus) {
		this.dailyBonus = dailyBonus;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setDiamondsLeft(long diamondsLeft) {
		this.diamondsLeft = diamondsLeft;
	}

	public final void setDiscardCustomCost(Integer[] discardCustomCost) {
		this.discardCustomCost = discardCustomCost;
	}

	public final boolean getCanClaim() {
		return canClaim;
	}

	public final void setGenerateCost(int generateCost) {
		this.generateCost = generateCost;
	}

	public final void setRespinCost(int respinCost) {
		this.respinCost = respinCost;
	}

	public final void setSpinPoints(int spinPoints) {
		this.spinPoints = spinPoints;
	}

	public final boolean getCanGenerate() {
		return canGenerate;
	}

	public final void setSpinPointsPerDay(int spinPointsPerDay) {
		this.spinPointsPerDay = spinPointsPerDay;
	}

	public final boolean getCanRespin() {
		return canRespin;
	}

	public final boolean getCanSpin() {
		return canSpin;
	}

	public final void setSpinsLeft(int spinsLeft) {
		this.spinsLeft = spinsLeft;
	}

	public final void setTimeLeft(long timeLeft) {
		this.timeLeft = timeLeft;
	}

	public final Chest[] getChests() {
		return chests;
	}

	public final void setWheelPrizes(WheelPrize[] wheelPrizes) {
		this.wheelPrizes = wheelPrizes;
	}

	public final ClaimBonus getClaimBonus() {
		return claimBonus;
	}

	// Copies the state returned by a spin into this entity.
	public final void updateFromSpin(WheelOfFortuneSpinEntity spinReply) {
		// A null spinReply throws NullPointerException here, before any field is written. The nine
		// assignments replace the matching fields outright, with no merging. For example, a reply
		// with win 3 and spinCount 2 makes getCurrentSector() return 3 and getSpinsLeft() return
		// 2.
		currentSector = spinReply.getWin();
		spinsLeft = spinReply.getSpinCount();
		diamondsLeft = spinReply.getDiamondsLeft();
		canRespin = spinReply.getCanRespin();
		spinPoints = spinReply.getSpinPoints();
		canGenerate = spinReply.getCanGenerate();
		// The reply's ClaimBonus object is shared, not copied, so later changes to it show in both
		// entities.
		claimBonus = spinReply.getClaimBonus();
		canClaimDouble = spinReply.getCanClaimDouble();
		// The spin's reward, discardCustomCost and canDiscardCustom are not copied, so those
		// fields here keep their earlier values.
		claimDoubleCost = spinReply.getClaimDoubleCost();
	}

	public final int getCurrentSector() {
		return currentSector;
	}

	public final int getDailyBonus() {
		return dailyBonus;
	}

	/**
	 * Categories a WheelPrize can carry through its type field.
	 */
	public enum PrizeType {
		ARMY, RESOURCES, DIAMONDS;
	}

	public final long getDiamondsLeft() {
		return diamondsLeft;
	}

	public final int getGenerateCost() {
		return generateCost;
	}

	public final int getRespinCost() {
		return respinCost;
	}

	public final int getSpinPoints() {
		return spinPoints;
	}

	public final int getSpinPointsPerDay() {
		return spinPointsPerDay;
	}

	public final int getSpinsLeft() {
		return spinsLeft;
	}

	public final long getTimeLeft() {
		return timeLeft;
	}

	/**
	 * Hours are a float here, unlike the int hours of Chest and the daily quest types, so
	 * fractional values such as 0.5 are kept.
	 */
	public static class WheelPrize implements Serializable {
		private long amount;
		private String description;
		private boolean isDisabled;
		private float hours;
		/**
		 * Any Describable implementation can be stored. Its text comes from that implementation's
		 * describe().
		 */
		private Describable reward;
		private PrizeType type;

		public final long getAmount() {
			return amount;
		}

		public final String getDescription() {
			return description;
		}

		public final float getHours() {
			return hours;
		}

		public final Describable getReward() {
			return reward;
		}

		public final PrizeType getType() {
			return type;
		}

		public final boolean isDisabled() {
			return isDisabled;
		}

		public final void setAmount(long amount) {
			this.amount = amount;
		}

		public final void setDescription(String description) {
			this.description = description;
		}

		public final void setDisabled(boolean isDisabled) {
			this.isDisabled = isDisabled;
		}

		public final void setHours(float hours) {
			this.hours = hours;
		}

		public final void setReward(Describable reward) {
			this.reward = reward;
		}

		public final void setType(PrizeType type) {
			this.type = type;
		}
	}

	/**
	 * Single-method interface, so a lambda can supply the text.
	 */
	public interface Describable {
		public String describe();
	}

	public static class Chest implements Serializable {
		private int bonusId;
		private int categoryId;
		private int hours;

		public final int getCategoryId() {
			return categoryId;
		}

		public final int getHours() {
			return hours;
		}

		public final void setBonusId(int bonusId) {
			this.bonusId = bonusId;
		}

		public final void setCategoryId(int categoryId) {
			this.categoryId = categoryId;
		}

		public final void setHours(int hours) {
			this.hours = hours;
		}
	}

	/**
	 * multiplier and isAvailable are set separately, and nothing stops a multiplier being held
	 * while isAvailable is false.
	 */
	public static class ClaimBonus implements Serializable {
		private int multiplier;
		private boolean isAvailable;

		public final int getMultiplier() {
			return multiplier;
		}

		public final boolean isAvailable() {
			return isAvailable;
		}

		public final void setAvailable(boolean isAvailable) {
			this.isAvailable = isAvailable;
		}

		public final void setMultiplier(int multiplier) {
			this.multiplier = multiplier;
		}
	}
}
