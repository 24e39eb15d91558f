/*
 * Carries the server reply for one wheel spin: the win sector, remaining spins and diamonds, new
 * flags, costs, claim bonus and the prize won. WheelOfFortuneEntity.updateFromSpin reads nine of
 * these values to refresh the wheel state. It reuses the WheelPrize and ClaimBonus types nested in
 * WheelOfFortuneEntity, so prize and bonus objects can be shared between the two entities.
 */
package org.pelrirel.android.v6.mvc.entity.dailyquests;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class WheelOfFortuneSpinEntity extends BaseEntity {
	
	private int claimDoubleCost;
	private Integer[] discardCustomCost;
	private long diamondsLeft;
	/**
	 * Not read by updateFromSpin, so the prize stays only on this reply.
	 */
	private WheelOfFortuneEntity.WheelPrize reward;
	private int spinCount;
	private int spinPoints;
	/**
	 * Becomes WheelOfFortuneEntity.currentSector when the reply is merged.
	 */
	private int win;
	private boolean canClaimDouble;
	private boolean canDiscardCustom;
	private boolean canGenerate;
	private boolean canRespin;
	/**
	 * Handed over by reference in updateFromSpin, so both entities point at the same object
	 * afterwards.
	 */
	private WheelOfFortuneEntity.ClaimBonus claimBonus;
	
	public final void setClaimDoubleCost(int claimDoubleCost) {
		this.claimDoubleCost = claimDoubleCost;
	}
	public final void setDiscardCustomCost(Integer[] discardCustomCost) {
		this.discardCustomCost = discardCustomCost;
	}
	public final void setDiamondsLeft(long diamondsLeft) {
		this.diamondsLeft = diamondsLeft;
	}
	public final void setReward(WheelOfFortuneEntity.WheelPrize reward) {
		this.reward = reward;
	}
	public final void setSpinCount(int spinCount) {
		this.spinCount = spinCount;
	}
	public final void setSpinPoints(int spinPoints) {
		this.spinPoints = spinPoints;
	}
	public final void setWin(int win) {
		this.win = win;
	}
	public final boolean getCanClaimDouble() {
		return canClaimDouble;
	}
	public final boolean getCanGenerate() {
		return canGenerate;
	}
	public final boolean getCanRespin() {
		return canRespin;
	}
	public final WheelOfFortuneEntity.ClaimBonus getClaimBonus() {
		return claimBonus;
	}
	public final int getClaimDoubleCost() {
		return claimDoubleCost;
	}
	public final long getDiamondsLeft() {
		return diamondsLeft;
	}
	public final WheelOfFortuneEntity.WheelPrize getReward() {
		return reward;
	}
	public final int getSpinCount() {
		return spinCount;
	}
	public final int getSpinPoints() {
		return spinPoints;
	}
	public final int getWin() {
		return win;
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
	public final void setClaimBonus(WheelOfFortuneEntity.ClaimBonus claimBonus) {
		this.claimBonus = claimBonus;
	}
}
