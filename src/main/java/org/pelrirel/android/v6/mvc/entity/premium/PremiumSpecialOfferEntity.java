/*
 * Holds a single premium special offer: diamond counts, an id, info text pieces, an intention
 * pair, a price string, a payment provider number, an action URL and a nested Resources of int
 * amounts. It implements IRealPriceProvider, so code holding only that interface can attach a
 * RealPrice through setRealPrice, which getRealPrice then returns. All other members are plain
 * fields with no checks. Many fields match those of PremiumBuyDiamondsEntity.PackagesItem, but the
 * two types are unrelated and are filled separately.
 */
package org.pelrirel.android.v6.mvc.entity.premium;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * The <code>PremiumSpecialOfferEntity</code> class holds the information about
 * Premium's special offer.
 * 
 * 
 */
public class PremiumSpecialOfferEntity extends BaseEntity implements
		IRealPriceProvider {
	/**
	 * An explicit id keeps the serialized form stable when fields are added; the interface it
	 * implements already requires Serializable.
	 */
	private static final long serialVersionUID = -7173855880831455760L;

	private int timeLeft;
	private int diamonds;
	/**
	 * Stored apart from diamonds; no derivation ties the two counts together.
	 */
	private int diamondsRegular;
	private String id;
	private String infoPrefix;
	private String infoSuffix;
	private String intention;
	private String intentionId;
	/**
	 * A String kept verbatim, so a numeric comparison needs parsing by the caller.
	 */
	private String price;
	/**
	 * Written through the interface method below, so code that only knows IRealPriceProvider can
	 * still fill this field.
	 */
	private PremiumMainAsyncService.RealPrice realPrice;
	private Resources resources;
	/**
	 * An int like the paymentProvider of PremiumBuyDiamondsEntity; nothing here checks its value.
	 */
	private int paymentProvider;
	private String actionUrl;

	/**
	 * Simple Constructor
	 */
	public PremiumSpecialOfferEntity() {
	}

	// Getters -------------------------------------------
	public final int getTimeLeft() {
		return timeLeft;
	}

	public final int getDiamonds() {
		return diamonds;
	}

	public final int getDiamondsRegular() {
		return diamondsRegular;
	}

	public final String getId() {
		return id;
	}

	public final String getInfoPrefix() {
		return infoPrefix;
	}

	public final String getInfoSuffix() {
		return infoSuffix;
	}

	public final String getIntention() {
		return intention;
	}

	public final String getIntentionId() {
		return intentionId;
	}

	public final String getPrice() {
		return price;
	}

	public final PremiumMainAsyncService.RealPrice getRealPrice() {
		return realPrice;
	}

	public final Resources getResources() {
		return resources;
	}

	// Setters -----------------------------------
	public final void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}

	/**
	 * The only method IRealPriceProvider requires; being final, subclasses cannot change how the
	 * price is stored.
	 */
	@Override
	public final void setRealPrice(PremiumMainAsyncService.RealPrice realPrice) {
		this.realPrice = realPrice;
	}

	public final void setTimeLeft(int timeLeft) {
		this.timeLeft = timeLeft;
	}

	public final void setPaymentProvider(int paymentProvider) {
		this.paymentProvider = paymentProvider;
	}

	public final void setDiamonds(int diamonds) {
		this.diamonds = diamonds;
	}

	public final void setDiamondsRegular(int diamondsRegular) {
		this.diamondsRegular = diamondsRegular;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setInfoPrefix(String infoPrefix) {
		this.infoPrefix = infoPrefix;
	}

	public final void setInfoSuffix(String infoSuffix) {
		this.infoSuffix = infoSuffix;
	}

	public final void setIntention(String intention) {
		this.intention = intention;
	}

	public final void setIntentionId(String intentionId) {
		this.intentionId = intentionId;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final void setResources(Resources resources) {
		this.resources = resources;
	}

	/**
	 * The <code>Resources</code> class holds the resources available in the
	 * premium special offer.
	 * 
	 * 
	 */
	public static class Resources implements Serializable {
		/**
		 * An explicit id, so adding a field here does not break reading earlier serialized
		 * instances.
		 */
		private static final long serialVersionUID = 4147086475370923615L;
		private int archers;
		private int carts;
		/**
		 * An int, unlike the long gold of PackagesItem.Resources, so an amount above 2147483647
		 * cannot be held here.
		 */
		private int gold;
		private int iron;
		private int premiumDays;
		private int spies;
		private int stone;
		private int wood;

		/**
		 * Simple Constructor
		 */
		public Resources() {
		}

		// Getters -------------------------------------
		public final int getGold() {
			return gold;
		}

		public final int getArchers() {
			return archers;
		}

		public final int getCarts() {
			return carts;
		}

		public final int getIron() {
			return iron;
		}

		public final int getPremiumDays() {
			return premiumDays;
		}

		public final int getSpies() {
			return spies;
		}

		public final int getStone() {
			return stone;
		}

		public final int getWood() {
			return wood;
		}

		// Setters ----------------------------------
		public final void setArchers(int archers) {
			this.archers = archers;
		}

		public final void setCarts(int carts) {
			this.carts = carts;
		}

		public final void setGold(int gold) {
			this.gold = gold;
		}

		public final void setIron(int iron) {
			this.iron = iron;
		}

		public final void setPremiumDays(int premiumDays) {
			this.premiumDays = premiumDays;
		}

		public final void setSpies(int spies) {
			this.spies = spies;
		}

		public final void setStone(int stone) {
			this.stone = stone;
		}

		public final void setWood(int wood) {
			this.wood = wood;
		}
	}
}
