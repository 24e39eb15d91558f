/*
 * Carries the data for buying a resource: the gold available, a purchase cap, price figures in
 * Resource and an array of offers, each an amount at a price. Every property is a plain field
 * written and read through final accessors with no checks, so nulls and negative numbers pass
 * through unchanged. Both nested types implement Serializable directly.
 */
package org.pelrirel.android.v6.mvc.entity.market;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MarketBuyEntity extends BaseEntity {
	private static final long serialVersionUID = -3584812144048247686L;
	private long availableGold;
	private long maxToBuy;
	private Resource resource;
	/**
	 * Stored and returned as the same array reference, not a copy, so edits made through getOffers
	 * show up in this entity; it reads null until setOffers is called.
	 */
	private OffersItem[] offers;
	private boolean hasTradeBan;

	public final long getAvailableGold() {
		return availableGold;
	}

	public final long getMaxToBuy() {
		return maxToBuy;
	}

	public final OffersItem[] getOffers() {
		return offers;
	}

	public final Resource getResource() {
		return resource;
	}

	public final void setAvailableGold(long availableGold) {
		this.availableGold = availableGold;
	}

	public final void setHasTradeBan(boolean hasTradeBan) {
		this.hasTradeBan = hasTradeBan;
	}

	public final void setMaxToBuy(long maxToBuy) {
		this.maxToBuy = maxToBuy;
	}

	public final void setOffers(OffersItem[] offers) {
		this.offers = offers;
	}

	public final void setResource(Resource resource) {
		this.resource = resource;
	}

	public static class Resource implements Serializable {
		private static final long serialVersionUID = 3930037649061154741L;
		/**
		 * Prices are doubles while amounts are whole numbers, so fractional prices are kept but
		 * fractional quantities cannot be.
		 */
		private double lowestPrice;
		private long totalAmount;
		private double averagePrice;

		public final double getLowestPrice() {
			return lowestPrice;
		}

		public final void setAveragePrice(double averagePrice) {
			this.averagePrice = averagePrice;
		}

		public final void setLowestPrice(double lowestPrice) {
			this.lowestPrice = lowestPrice;
		}

		public final void setTotalAmount(long totalAmount) {
			this.totalAmount = totalAmount;
		}
	}

	public static class OffersItem implements Serializable {
		private static final long serialVersionUID = 2603755334153715135L;
		private int amount;
		private double price;

		public final int getAmount() {
			return amount;
		}

		public final double getPrice() {
			return price;
		}

		public final void setAmount(int amount) {
			this.amount = amount;
		}

		public final void setPrice(double price) {
			this.price = price;
		}
	}
}
