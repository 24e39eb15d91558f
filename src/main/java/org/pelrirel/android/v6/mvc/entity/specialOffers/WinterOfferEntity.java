/*
 * Serializable offer record holding package ids, bonus percent, diamonds, expiration time,
 * intention values, texts and a list of ImperialItem entries. realPrice is the only private field,
 * reached through a getter and a setter. Every other field is public and read through final
 * getters, except title and image, which have no getter.
 */
package org.pelrirel.android.v6.mvc.entity.specialOffers;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class WinterOfferEntity extends BaseEntity {

	private static final long serialVersionUID = 324623298612336201L;

	/**
	 * Unlike the public fields below, this field is read and changed only through getRealPrice and
	 * setRealPrice within this class.
	 */
	private PremiumMainAsyncService.RealPrice realPrice;
	public int bonusPercent;
	public int diamonds;
	public int expirationTime;
	public String packageId;
	public String promoTitle;
	public String originalPackageId;
	public String intentionId;
	public String intention;
	public String description;
	public String title;
	public String image;
	public ArrayList<ImperialItem> items;

	public final PremiumMainAsyncService.RealPrice getRealPrice() {
		return realPrice;
	}

	public final void setRealPrice(PremiumMainAsyncService.RealPrice realPrice) {
		this.realPrice = realPrice;
	}

	public final String getPromoTitle() {
		return promoTitle;
	}

	public final String getOriginalPackageId() {
		return originalPackageId;
	}

	public final int getBonusPercent() {
		return bonusPercent;
	}

	public final String getPackageId() {
		return packageId;
	}

	public final String getIntentionId() {
		return intentionId;
	}

	/**
	 * The intention string and the RealPrice from getRealPrice have the types that
	 * WinterOfferAsyncService.sendIntention takes.
	 */
	public final String getIntention() {
		return intention;
	}

	public final int getDiamonds() {
		return diamonds;
	}

	/**
	 * Returns the list itself, so edits the caller makes change this entity's items.
	 */
	public final ArrayList<ImperialItem> getItems() {
		return items;
	}

	public final String getDescription() {
		return description;
	}

	public final int getExpirationTime() {
		return expirationTime;
	}
}
