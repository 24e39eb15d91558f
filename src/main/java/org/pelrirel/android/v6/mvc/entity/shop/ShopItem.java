/*
 * Describes one shop entry: display text, image, counts, offer id, type and a list of PriceItem
 * price tiers. Values are stored by setters and read by getters without any computation. PriceItem
 * is a nested Serializable holder for one tier's multiplier, price, discount and discount price.
 */
package org.pelrirel.android.v6.mvc.entity.shop;

import java.io.Serializable;

public class ShopItem implements Serializable {

	private static final long serialVersionUID = 8252149967154288286L;
	private String description;
	private int diamondsCost;
	private String image;
	private int itemCount;
	private int itemQuantity;
	private boolean isMarketable;
	private String name;
	private int offerId;
	/**
	 * Null until setPriceList runs, and getPriceList returns that same array reference rather than
	 * a copy.
	 */
	private PriceItem[] priceList;
	private String quantityVisual;
	/**
	 * A plain int with no range check, so any value passed to setType is stored as given.
	 */
	private int type;

	public final String getDescription() {
		return description;
	}

	public final String getImage() {
		return image;
	}

	public final int getItemCount() {
		return itemCount;
	}

	public final int getItemQuantity() {
		return itemQuantity;
	}

	public final int getOfferId() {
		return offerId;
	}

	public final PriceItem[] getPriceList() {
		return priceList;
	}

	public final String getQuantityVisual() {
		return quantityVisual;
	}

	public final int getType() {
		return type;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setDiamondsCost(int diamondsCost) {
		this.diamondsCost = diamondsCost;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public final void setItemQuantity(int itemQuantity) {
		this.itemQuantity = itemQuantity;
	}

	/**
	 * Writes the isMarketable field. The setter name drops the "is" prefix, following the JavaBean
	 * naming convention for boolean properties.
	 */
	public final void setMarketable(boolean isMarketable) {
		this.isMarketable = isMarketable;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setOfferId(int offerId) {
		this.offerId = offerId;
	}

	public final void setPriceList(PriceItem[] priceList) {
		this.priceList = priceList;
	}

	public final void setQuantityVisual(String quantityVisual) {
		this.quantityVisual = quantityVisual;
	}

	public final void setType(int type) {
		this.type = type;
	}

	/**
	 * One price tier. price, discount and discountPrice are stored independently, so nothing here
	 * keeps discountPrice consistent with price and discount, and each setter overwrites only its
	 * own field.
	 */
	public static class PriceItem implements Serializable {

		private static final long serialVersionUID = 1039237441844041714L;
		private int multiplier;
		private int price;
		private int discount;
		private int discountPrice;

		public final int getDiscount() {
			return discount;
		}

		public final int getDiscountPrice() {
			return discountPrice;
		}

		public final int getMultiplier() {
			return multiplier;
		}

		public final void setDiscount(int discount) {
			this.discount = discount;
		}

		public final void setDiscountPrice(int discountPrice) {
			this.discountPrice = discountPrice;
		}

		public final void setMultiplier(int multiplier) {
			this.multiplier = multiplier;
		}

		public final void setPrice(int price) {
			this.price = price;
		}

		public final int getPrice() {
			return price;
		}

	}

}
