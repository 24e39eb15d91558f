/*
 * Plain data holder filled through setters and read through getters, with no checks or derived
 * values. Its income field reuses the nested Resources type of TenHoursIncomeEntity, so both
 * entities carry the same resource shape and a change to that type affects both.
 */
package org.pelrirel.android.v6.mvc.entity.premium;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * The <code>FortyEightHoursIncomeEntity</code> holds information about forty
 * eight hours income
 * 
 * 
 */
public class FortyEightHoursIncomeEntity extends BaseEntity {
	/**
	 * Kept as a String and handed back exactly as stored; nothing here parses it as a time.
	 */
	private String activeUntil;
	private int availableDiamonds;
	private TenHoursIncomeEntity.Resources income;
	private boolean isTaken;
	private int price;

	/**
	 * Simple Constructor
	 */
	public FortyEightHoursIncomeEntity() {
	}

	// Getters -----------------------------------------
	public final String getActiveUntil() {
		return activeUntil;
	}

	public final int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public final TenHoursIncomeEntity.Resources getIncome() {
		return income;
	}

	/**
	 * Getter and setter drop the field's is prefix, so the bean-style property name is taken.
	 */
	public final boolean isTaken() {
		return isTaken;
	}

	// Setters -----------------------------------------
	public final void setActiveUntil(String activeUntil) {
		this.activeUntil = activeUntil;
	}

	public final void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public final void setIncome(TenHoursIncomeEntity.Resources income) {
		this.income = income;
	}

	public final void setTaken(boolean isTaken) {
		this.isTaken = isTaken;
	}

	public final void setPrice(int price) {
		this.price = price;
	}

}
