/*
 * Pairs a diamond balance with a single array of regular ShopItem entries, the same shape as
 * ShopHotEntity but with one list. The array is stored and returned by reference and stays null
 * until set.
 */
package org.pelrirel.android.v6.mvc.entity.shop;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ShopRegularEntity extends BaseEntity {

	private static final long serialVersionUID = -6683491560975747761L;
	private int availableDiamonds;
	private ShopItem[] regular;

	public final int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public final ShopItem[] getRegular() {
		return regular;
	}

	public final void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public final void setRegular(ShopItem[] regular) {
		this.regular = regular;
	}
}
