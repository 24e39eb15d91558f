/*
 * Holds the data for the premium activation dialog: the player's premium state (hasPremium,
 * timeLeft, expireDate), the diamond balance, and two arrays of nested items. PremiumItem entries
 * carry a period, price and type, and BonusItem entries carry a description. All fields are set
 * and read directly with no validation. The arrays are stored and returned by reference, so
 * changing a returned array changes this entity's content.
 */
package org.pelrirel.android.v6.mvc.entity.premium;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * The <code>PremiumActivateExtendEntity</code> holds information for the
 * premium activation dialog
 * 
 * 
 */
public class PremiumActivateExtendEntity extends BaseEntity {
	/**
	 * A fixed id keeps the serialized form stable; changing it makes earlier serialized instances
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -3487230644551153755L;
	private int timeLeft;
	private int availableDiamonds;
	/**
	 * Null on a new instance until setBonus runs, so callers must check for null before iterating.
	 */
	private BonusItem[] bonus;
	private String expireDate;
	private boolean hasPremium;
	/**
	 * Null on a new instance until setPremium runs; the getter returns this same array, not a
	 * copy.
	 */
	private PremiumItem[] premium;

	/**
	 * Simple Constructor
	 */
	public PremiumActivateExtendEntity() {
	}

	// Getters -------------------------
	public final int getTimeLeft() {
		return timeLeft;
	}

	public final int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public final BonusItem[] getBonus() {
		return bonus;
	}

	public final String getExpireDate() {
		return expireDate;
	}

	public final boolean hasPremium() {
		return hasPremium;
	}

	public final PremiumItem[] getPremium() {
		return premium;
	}

	// Setters --------------------------------
	public final void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public final void setBonus(BonusItem[] bonus) {
		this.bonus = bonus;
	}

	public final void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public final void setHasPremium(boolean hasPremium) {
		this.hasPremium = hasPremium;
	}

	public final void setPremium(PremiumItem[] premium) {
		this.premium = premium;
	}

	public final void setTimeLeft(int timeLeft) {
		this.timeLeft = timeLeft;
	}

	/**
	 * The <code>PremiumItem</code> class holds information about extend premium
	 * 
	 * 
	 */
	public static class PremiumItem implements Serializable {
		/**
		 * Explicit id, so adding a field here does not break reading earlier serialized items.
		 */
		private static final long serialVersionUID = -8555137362068311744L;

		private String period;
		/**
		 * An int here, unlike the String price of PackagesItem and PremiumSpecialOfferEntity.
		 */
		private int price;
		private String type;

		/**
		 * Simple Constructor
		 */
		public PremiumItem() {
		}

		// Getters -----------------------
		public final String getPeriod() {
			return period;
		}

		public final void setPeriod(String period) {
			this.period = period;
		}

		public final void setPrice(int price) {
			this.price = price;
		}

		public final void setType(String type) {
			this.type = type;
		}

		public final int getPrice() {
			return price;
		}

		public final String getType() {
			return type;
		}
	}

	/**
	 * The <code>BonusItem</code> class holds information about premium bonus
	 * 
	 * 
	 */
	public static class BonusItem implements Serializable {
		private static final long serialVersionUID = 1213639447048427328L;

		/**
		 * BonusItem declares no constructor, so Java supplies the implicit public no-argument one
		 * and description starts as null.
		 */
		private String description;

		// Getters ------------------------------
		public final String getDescription() {
			return description;
		}

		// Setters -----------------------------
		public final void setDescription(String description) {
			this.description = description;
		}
	}
}
