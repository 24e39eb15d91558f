/*
 * Collects the inputs for posting a sell offer: a Resource with its lowest price, imperial
 * merchant price and maximum amount, plus a sell type, fee, trade commission, diamond figures and
 * an array of ImperialItem entries. All fields are plain properties behind final accessors with no
 * validation, so callers must keep the values consistent themselves.
 */
package org.pelrirel.android.v6.mvc.entity.market;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class MarketSellEntity extends BaseEntity {

	private static final long serialVersionUID = 9085408234631942424L;
	private Resource resource;
	/**
	 * Starts at 2 rather than 0, so an entity whose sell type is never set still reports 2 from
	 * getSellType.
	 */
	private int sellType = 2;
	/**
	 * A double, while tradeCommission is an int, so moving a value between the two can lose its
	 * fraction.
	 */
	private double fee;
	private int tradeCommission;
	private int availableDiamonds;
	private int merchantDiamondsPrice;
	private boolean hasTradeBan;
	private boolean canPostOffer;
	private ImperialItem[] imperialItems;

	public final void setSellType(int type) {
		sellType = type;
	}

	/**
	 * The parameter is named fee but it writes tradeCommission; the separate fee field changes
	 * only through setFee.
	 */
	public final void setTradeCommission(int fee) {
		tradeCommission = fee;
	}

	public final int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public final boolean isCanPostOffer() {
		return canPostOffer;
	}

	public final double getFee() {
		return fee;
	}

	/**
	 * Returns the stored array itself, so a caller's edits change this entity.
	 */
	public final ImperialItem[] getImperialItems() {
		return imperialItems;
	}

	public final int getMerchantDiamondsPrice() {
		return merchantDiamondsPrice;
	}

	public final Resource getResource() {
		return resource;
	}

	public final int getSellType() {
		return sellType;
	}

	public final int getTradeCommission() {
		return tradeCommission;
	}

	public final void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public final void setCanPostOffer(boolean canPostOffer) {
		this.canPostOffer = canPostOffer;
	}

	public final void setFee(double fee) {
		this.fee = fee;
	}

	public final void setHasTradeBan(boolean hasTradeBan) {
		this.hasTradeBan = hasTradeBan;
	}

	public final void setImperialItems(ImperialItem[] imperialItems) {
		this.imperialItems = imperialItems;
	}

	public final void setMerchantDiamondsPrice(int merchantDiamondsPrice) {
		this.merchantDiamondsPrice = merchantDiamondsPrice;
	}

	public final void setResource(Resource resource) {
		this.resource = resource;
	}

	public static class Resource implements Serializable {

		private static final long serialVersionUID = -6915344908376747672L;
		private double imperialMerchantPrice;
		private double lowestPrice;
		/**
		 * An int, so a maximum above Integer.MAX_VALUE cannot be held here.
		 */
		private int maxAmount;

		public final double getImperialMerchantPrice() {
			return imperialMerchantPrice;
		}

		public final double getLowestPrice() {
			return lowestPrice;
		}

		public final int getMaxAmount() {
			return maxAmount;
		}

		public final void setImperialMerchantPrice(double imperialMerchantPrice) {
			this.imperialMerchantPrice = imperialMerchantPrice;
		}

		public final void setLowestPrice(double lowestPrice) {
			this.lowestPrice = lowestPrice;
		}

		public final void setMaxAmount(int maxAmount) {
			this.maxAmount = maxAmount;
		}

	}

}
