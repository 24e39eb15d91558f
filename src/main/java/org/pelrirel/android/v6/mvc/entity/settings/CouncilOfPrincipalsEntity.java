/*
 * Holds council state: a timeLeft value, a diamond balance and a price, the next meeting date as a
 * string, an info text and a time-shifting flag, with no field checked or derived from another.
 */
package org.pelrirel.android.v6.mvc.entity.settings;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CouncilOfPrincipalsEntity extends BaseEntity {

	/**
	 * No unit is fixed by this class; the int is stored as given and is 0 until set.
	 */
	private int timeLeft;
	private int availableDiamonds;
	/**
	 * The price and the balance are kept apart; any check of availableDiamonds against this price
	 * is left to the caller.
	 */
	private int councilDiamondsPrice;
	private String dateOfNextMeeting;
	private String infoAboutFunctionality;
	private boolean isTimeShiftingPossible;

	public final int getTimeLeft() {
		return timeLeft;
	}

	public final int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public final int getCouncilDiamondsPrice() {
		return councilDiamondsPrice;
	}

	public final String getDateOfNextMeeting() {
		return dateOfNextMeeting;
	}

	public final boolean isTimeShiftingPossible() {
		return isTimeShiftingPossible;
	}

	public final void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public final void setCouncilDiamondsPrice(int councilDiamondsPrice) {
		this.councilDiamondsPrice = councilDiamondsPrice;
	}

	public final void setDateOfNextMeeting(String dateOfNextMeeting) {
		this.dateOfNextMeeting = dateOfNextMeeting;
	}

	public final void setInfoAboutFunctionality(String infoAboutFunctionality) {
		this.infoAboutFunctionality = infoAboutFunctionality;
	}

	public final void setTimeShiftingPossible(boolean isTimeShiftingPossible) {
		this.isTimeShiftingPossible = isTimeShiftingPossible;
	}

	public final void setTimeLeft(int timeLeft) {
		this.timeLeft = timeLeft;
	}
}
