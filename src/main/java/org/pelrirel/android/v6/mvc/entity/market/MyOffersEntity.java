/*
 * Lists the player's own market offers. Each OffersItem carries an id, the time left, a holding
 * name, a profit value, a cancel flag and its own Resource giving amount, price and an int type.
 * The entity adds only the offer array, which is stored and returned as the same reference with no
 * copying or null handling.
 */
package org.pelrirel.android.v6.mvc.entity.market;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MyOffersEntity extends BaseEntity {
	private static final long serialVersionUID = 8439336872606802874L;
	private OffersItem[] offers;
	private boolean hasTradeBan;

	public final OffersItem[] getOffers() {
		return offers;
	}

	public final void setHasTradeBan(boolean hasTradeBan) {
		this.hasTradeBan = hasTradeBan;
	}

	public final void setOffers(OffersItem[] offers) {
		this.offers = offers;
	}

	/**
	 * A separate type from MarketBuyEntity.OffersItem despite the shared simple name, so code
	 * using both must qualify one of them.
	 */
	public static class OffersItem implements Serializable {
		private static final long serialVersionUID = 3825615591673056084L;
		private boolean canCancel;
		/**
		 * Whole int units; this class does not fix what unit of time they are.
		 */
		private int timeLeft;
		private String fromHolding;
		private String id;
		private long profit;
		private Resource resource;

		public final int getTimeLeft() {
			return timeLeft;
		}

		public final boolean isCanCancel() {
			return canCancel;
		}

		public final String getFromHolding() {
			return fromHolding;
		}

		public final String getId() {
			return id;
		}

		public final long getProfit() {
			return profit;
		}

		public final Resource getResource() {
			return resource;
		}

		public final void setCanCancel(boolean canCancel) {
			this.canCancel = canCancel;
		}

		public final void setFromHolding(String fromHolding) {
			this.fromHolding = fromHolding;
		}

		public final void setId(String id) {
			this.id = id;
		}

		public final void setProfit(long profit) {
			this.profit = profit;
		}

		public final void setResource(Resource resource) {
			this.resource = resource;
		}

		public final void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		public static class Resource implements Serializable {
			private static final long serialVersionUID = -4942437624691842632L;
			private int amount;
			private double price;
			/**
			 * A plain int code with no constants or range checks here, so any value a caller sets
			 * is kept.
			 */
			private int type;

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

			public final void setType(int type) {
				this.type = type;
			}

			public final int getType() {
				return type;
			}
		}
	}
}
