/*
 * Groups the data of an online reward step: a claim flag, the current step, description strings,
 * counts of gold, iron, stone, wood and diamonds, a diamonds timing value, a remaining time and a
 * list of items. Each member is a plain accessor with no checks or derived values, so fields read
 * as false, zero or null until they are set. The array and the list are kept by reference, so
 * changes the caller makes after a setter call show through the getters.
 */
package org.pelrirel.android.v6.mvc.entity.onlineReward;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class OnlineRewardV6Entity extends BaseEntity {

	private boolean canClaim;
	private int currentStep;
	private String[] descriptions;
	private int diamonds;
	private int diamondsTime;
	private int gold;
	private int iron;
	/**
	 * Declared as ArrayList rather than List, so setItems accepts that concrete type and getItems
	 * returns it.
	 */
	private ArrayList<ImperialItem> items;
	private int stone;
	private long timeLeft;
	private int wood;

	public final int getGold() {
		return gold;
	}

	public final int getIron() {
		return iron;
	}

	public final ArrayList<ImperialItem> getItems() {
		return items;
	}

	public final int getStone() {
		return stone;
	}

	public final long getTimeLeft() {
		return timeLeft;
	}

	public final int getWood() {
		return wood;
	}

	public final boolean isCanClaim() {
		return canClaim;
	}

	public final int getCurrentStep() {
		return currentStep;
	}

	public final String[] getDescriptions() {
		return descriptions;
	}

	public final int getDiamonds() {
		return diamonds;
	}

	public final int getDiamondsTime() {
		return diamondsTime;
	}

	public final void setCanClaim(boolean canClaim) {
		this.canClaim = canClaim;
	}

	public final void setCurrentStep(int currentStep) {
		this.currentStep = currentStep;
	}

	public final void setDescriptions(String[] descriptions) {
		this.descriptions = descriptions;
	}

	public final void setDiamonds(int diamonds) {
		this.diamonds = diamonds;
	}

	public final void setDiamondsTime(int diamondsTime) {
		this.diamondsTime = diamondsTime;
	}

	public final void setGold(int gold) {
		this.gold = gold;
	}

	public final void setIron(int iron) {
		this.iron = iron;
	}

	public final void setItems(ArrayList<ImperialItem> items) {
		this.items = items;
	}

	public final void setStone(int stone) {
		this.stone = stone;
	}

	public final void setTimeLeft(long timeLeft) {
		this.timeLeft = timeLeft;
	}

	public final void setWood(int wood) {
		this.wood = wood;
	}
}
