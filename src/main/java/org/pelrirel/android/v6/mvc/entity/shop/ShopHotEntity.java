/*
 * Carries a diamond balance together with three separate ShopItem arrays, hot, popular and
 * ramadan. Each is set and read on its own, with no required order among the setters.
 */
package org.pelrirel.android.v6.mvc.entity.shop;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ShopHotEntity extends BaseEntity {

	private static final long serialVersionUID = 5610675598884839779L;
	private int availableDiamonds;
	/**
	 * Each array stays null until its setter runs, and its getter returns the same reference that
	 * was set rather than a copy.
	 */
	private ShopItem[] hot;
	private ShopItem[] popular;
	private ShopItem[] ramadan;

	public final int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public final ShopItem[] getHot() {
		return hot;
	}

	public final ShopItem[] getPopular() {
		return popular;
	}

	public final ShopItem[] getRamadan() {
		return ramadan;
	}

	public final void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public final void setHot(ShopItem[] hot) {
		this.hot = hot;
	}

	public final void setPopular(ShopItem[] popular) {
		this.popular = popular;
	}

	public final void setRamadan(ShopItem[] ramadan) {
		this.ramadan = ramadan;
	}

}
