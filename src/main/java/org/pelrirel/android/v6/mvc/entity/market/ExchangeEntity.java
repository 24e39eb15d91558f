/*
 * Holds a commission percentage, an available resource amount and a selling label as plain
 * properties behind final getters and setters, with no validation or conversion.
 */
package org.pelrirel.android.v6.mvc.entity.market;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ExchangeEntity extends BaseEntity {
	private static final long serialVersionUID = 6783043477570013687L;
	/**
	 * A whole-number percentage stored as an int, so a fractional commission cannot be
	 * represented.
	 */
	private int commissionPercent;
	private long availableResource;
	private String selling;

	public final long getAvailableResource() {
		return availableResource;
	}

	public final int getCommissionPercent() {
		return commissionPercent;
	}

	public final String getSelling() {
		return selling;
	}

	public final void setAvailableResource(long availableResource) {
		this.availableResource = availableResource;
	}

	public final void setCommissionPercent(int commissionPercent) {
		this.commissionPercent = commissionPercent;
	}

	public final void setSelling(String selling) {
		this.selling = selling;
	}

}
