/*
 * Holds the figures for trading with a merchant for diamonds: the diamond price, diamonds
 * available, an under-attack flag, an array of ImperialItem entries and a Resource pairing a
 * maximum amount with a price. Each value is a plain property behind final accessors, with no
 * checks and nothing derived from the others.
 */
package org.pelrirel.android.v6.mvc.entity.market;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class MerchantEntity extends BaseEntity {
	private static final long serialVersionUID = 1277128752519768592L;
	private int merchantDiamondsPrice;
	private int availableDiamonds;
	private Resource resource;

	private boolean isUnderAttack;

	public final int getAvailableDiamonds() {
		return availableDiamonds;
	}

	/**
	 * Reads the imperialItem field declared further down; Java resolves instance fields anywhere
	 * in the class body, so the order of declaration does not matter.
	 */
	public final ImperialItem[] getImperialItem() {
		return imperialItem;
	}

	public final boolean isUnderAttack() {
		return isUnderAttack;
	}

	public final int getMerchantDiamondsPrice() {
		return merchantDiamondsPrice;
	}

	public final Resource getResource() {
		return resource;
	}

	public final void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public final void setImperialItem(ImperialItem[] imperialItem) {
		this.imperialItem = imperialItem;
	}

	/**
	 * Named setUnderAttack, yet it writes the same isUnderAttack field that isUnderAttack() reads.
	 */
	public final void setUnderAttack(boolean isUnderAttack) {
		this.isUnderAttack = isUnderAttack;
	}

	public final void setMerchantDiamondsPrice(int merchantDiamondsPrice) {
		this.merchantDiamondsPrice = merchantDiamondsPrice;
	}

	public final void setResource(Resource resource) {
		this.resource = resource;
	}

	private ImperialItem[] imperialItem;

	public static class Resource implements Serializable {
		private static final long serialVersionUID = 5516547454888415913L;
		private int maxAmount;
		private double price;

		public final int getMaxAmount() {
			return maxAmount;
		}

		public final double getPrice() {
			return price;
		}

		public final void setMaxAmount(int maxAmount) {
			this.maxAmount = maxAmount;
		}

		public final void setPrice(double price) {
			this.price = price;
		}

	}
}
