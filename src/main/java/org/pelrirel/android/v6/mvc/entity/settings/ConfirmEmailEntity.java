/*
 * Holds email confirmation state: the address, whether it is confirmed, whether it may be changed,
 * and an hoursIncome count, each read and written through plain accessors.
 */
package org.pelrirel.android.v6.mvc.entity.settings;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ConfirmEmailEntity extends BaseEntity {

	private static final long serialVersionUID = -1663049692135024198L;
	private String			  email;
	private boolean			  hasChangeEmail;
	private int				  hoursIncome;
	/**
	 * This is read through isConfirmed and written through setConfirmed, so the accessor names
	 * drop the field's is prefix; it defaults to false.
	 */
	private boolean			  isConfirmed;

	public final String getEmail() {
		return email;
	}

	public final int getHoursIncome() {
		return hoursIncome;
	}

	public final boolean isConfirmed() {
		return isConfirmed;
	}

	public final boolean hasChangeEmail() {
		return hasChangeEmail;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final void setHasChangeEmail(boolean hasChangeEmail) {
		this.hasChangeEmail = hasChangeEmail;
	}

	public final void setHoursIncome(int hoursIncome) {
		this.hoursIncome = hoursIncome;
	}

	public final void setConfirmed(boolean isConfirmed) {
		this.isConfirmed = isConfirmed;
	}

}
