/*
 * Holds the buy-diamonds page: an array of PackagesItem offers, an array of ActelOperator entries
 * (id and name), a colony bonus text, a payment provider number, and promotion banner data that
 * reuses PremiumHomeEntity.PromotionBonusData. Each PackagesItem carries price strings, bonus
 * numbers, offer flags, a RealPrice from PremiumMainAsyncService and its own nested Resources
 * breakdown. Every member is a plain field with a setter and mostly a getter, and none of them
 * checks or derives anything. Arrays and nested objects are stored and returned by reference, so
 * edits through a getter change this entity.
 */
package org.pelrirel.android.v6.mvc.entity.premium;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * The <code>PremiumBuyDiamondsEntity</code> class holds information for the
 * Premium's buyDiamonds page.
 * 
 * 
 */
public class PremiumBuyDiamondsEntity extends BaseEntity {
	/**
	 * A String here, while PackagesItem has its own int colonyBonus; the two fields share a name
	 * but are independent and of different types.
	 */
	private String colonyBonus;
	/**
	 * Null until setOperatorsList runs; callers iterating it must check for null first.
	 */
	private ActelOperator[] operatorsList;
	private PackagesItem[] packages;
	private int paymentProvider;
	/**
	 * The same type as the home screen banner, so a change to PremiumHomeEntity.PromotionBonusData
	 * alters both pages.
	 */
	private PremiumHomeEntity.PromotionBonusData promotionBonusData;

	/**
	 * Simple Constructor
	 */
	public PremiumBuyDiamondsEntity() {
	}

	// Getters ------------------------------
	public final String getColonyBonus() {
		return colonyBonus;
	}

	public final ActelOperator[] getOperatorsList() {
		return operatorsList;
	}

	public final PackagesItem[] getPackages() {
		return packages;
	}

	public final PremiumHomeEntity.PromotionBonusData getPromotionBonusData() {
		return promotionBonusData;
	}

	// Setters -----------------------------------
	public final void setColonyBonus(String colonyBonus) {
		this.colonyBonus = colonyBonus;
	}

	public final void setOperatorsList(ActelOperator[] operatorsList) {
		this.operatorsList = operatorsList;
	}

	public final void setPackages(PackagesItem[] packages) {
		this.packages = packages;
	}

	public final void setPaymentProvider(int paymentProvider) {
		this.paymentProvider = paymentProvider;
	}

	public final void setPromotionBonusData(
			PremiumHomeEntity.PromotionBonusData promotionBonusData) {
		this.promotionBonusData = promotionBonusData;
	}

	/**
	 * The <code>PackagesItem</code> class holds information for the available
	 * nitro packages.
	 * 
	 * 
	 */
	public static class PackagesItem implements Serializable {
		/**
		 * This nested class and its Resources and ActelOperator declare no serialVersionUID, so
		 * Java derives one from the class structure, and adding or removing a field stops earlier
		 * serialized instances from deserializing.
		 */
		private int bonusPercent;
		private int categoryId;
		private int chestAmountMod;
		private String chestHourMod;
		private int colonyBonus;
		/**
		 * Stored apart from bonusPercent; nothing here computes one from the other, so each must
		 * be set on its own.
		 */
		private int defaultBonusPercent;
		private int diamonds;
		/**
		 * Kept apart from diamonds; no derivation links them, so a caller comparing them relies on
		 * both being set.
		 */
		private int diamondsRegular;
		/**
		 * Both displayPrice and price are Strings stored verbatim; any numeric use needs parsing
		 * by the caller.
		 */
		private String displayPrice;
		private String id;
		private boolean isAdditionalPayment;
		private boolean isBestOffer;
		private boolean isLimitedOffer;
		private boolean isMostPopular;
		private String name;
		private String noBonusMessage;
		private String price;
		private String infoPrefix;
		private String infoSuffix;
		private String intention;
		private String intentionId;
		/**
		 * PackagesItem has a setRealPrice with the same signature as IRealPriceProvider but does
		 * not implement that interface, so code typed against the interface cannot accept a
		 * PackagesItem.
		 */
		private PremiumMainAsyncService.RealPrice realPrice;
		/**
		 * This nested Resources holds gold, iron, stone and wood as long, unlike the int amounts
		 * in PremiumSpecialOfferEntity.Resources.
		 */
		private Resources resources;
		/**
		 * The scratched id and display price are separate fields from id and displayPrice and are
		 * set on their own.
		 */
		private String scratchedId;
		private String scratchedDisplayPrice;
		private int timeLeft;
		private boolean withBonusResources;

		/**
		 * Simple Constructor
		 */
		public PackagesItem() {
		}

		// Getters ------------------------------------------------
		public final int getBonusPercent() {
			return bonusPercent;
		}

		public final int getCategoryId() {
			return categoryId;
		}

		public final int getChestAmountMod() {
			return chestAmountMod;
		}

		public final int getDefaultBonusPercent() {
			return defaultBonusPercent;
		}

		public final int getDiamonds() {
			return diamonds;
		}

		public final int getDiamondsRegular() {
			return diamondsRegular;
		}

		public final String getDisplayPrice() {
			return displayPrice;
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

		public final String getNoBonusMessage() {
			return noBonusMessage;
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

		public final String getScratchedId() {
			return scratchedId;
		}

		public final int getTimeLeft() {
			return timeLeft;
		}

		/**
		 * The boolean getters keep the is prefix while the setters drop it, so the bean property
		 * name is additionalPayment and likewise for the other three flags.
		 */
		public final boolean isAdditionalPayment() {
			return isAdditionalPayment;
		}

		public final boolean isBestOffer() {
			return isBestOffer;
		}

		public final boolean isLimitedOffer() {
			return isLimitedOffer;
		}

		public final boolean isMostPopular() {
			return isMostPopular;
		}

		public final boolean isWithBonusResources() {
			return withBonusResources;
		}

		// Setters -------------------------------------------------
		public final void setAdditionalPayment(boolean isAdditionalPayment) {
			this.isAdditionalPayment = isAdditionalPayment;
		}

		public final void setBestOffer(boolean isBestOffer) {
			this.isBestOffer = isBestOffer;
		}

		public final void setLimitedOffer(boolean isLimitedOffer) {
			this.isLimitedOffer = isLimitedOffer;
		}

		public final void setMostPopular(boolean isMostPopular) {
			this.isMostPopular = isMostPopular;
		}

		public final void setBonusPercent(int bonusPercent) {
			this.bonusPercent = bonusPercent;
		}

		public final void setCategoryId(int categoryId) {
			this.categoryId = categoryId;
		}

		public final void setChestAmountMod(int chestAmountMod) {
			this.chestAmountMod = chestAmountMod;
		}

		/**
		 * chestHourMod is a String while chestAmountMod is an int; they are stored independently.
		 */
		public final String getChestHourMod() {
			return chestHourMod;
		}

		public final void setChestHourMod(String chestHourMod) {
			this.chestHourMod = chestHourMod;
		}

		public final void setColonyBonus(int colonyBonus) {
			this.colonyBonus = colonyBonus;
		}

		public final void setDefaultBonusPercent(
				int defaultBonusPercent) {
			this.defaultBonusPercent = defaultBonusPercent;
		}

		public final void setDiamonds(int diamonds) {
			this.diamonds = diamonds;
		}

		public final void setDiamondsRegular(int diamondsRegular) {
			this.diamondsRegular = diamondsRegular;
		}

		public final void setDisplayPrice(String displayPrice) {
			this.displayPrice = displayPrice;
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

		public final void setName(String name) {
			this.name = name;
		}

		public final void setNoBonusMessage(String noBonusMessage) {
			this.noBonusMessage = noBonusMessage;
		}

		public final void setPrice(String price) {
			this.price = price;
		}

		public final void setRealPrice(PremiumMainAsyncService.RealPrice realPrice) {
			this.realPrice = realPrice;
		}

		public final void setResources(Resources resources) {
			this.resources = resources;
		}

		public final void setScratchedId(String scratchedId) {
			this.scratchedId = scratchedId;
		}

		public final void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		public final void setWithBonusResources(boolean withBonusResources) {
			this.withBonusResources = withBonusResources;
		}

		public final void setScratchedDisplayPrice(String scratchedDisplayPrice) {
			this.scratchedDisplayPrice = scratchedDisplayPrice;
		}

		public final String getScratchedDisplayPrice() {
			return scratchedDisplayPrice;
		}

		public final void setId(String id) {
			this.id = id;
		}

		public final String getId() {
			return id;
		}

		/**
		 * The <code>Resources</code> class holds information about the
		 * resources in the particular package
		 * 
		 * 
		 */
		public static class Resources implements Serializable {
			private int archers;
			private int carts;
			/**
			 * Amounts above 2147483647 fit in these long fields; a caller copying them into an int
			 * would silently truncate.
			 */
			private long gold;
			private long iron;
			private int premiumDays;
			private int spies;
			private long stone;
			private long wood;

			/**
			 * Simple Constructor
			 */
			public Resources() {
			}

			// Getters --------------------------------------------------
			public final int getArchers() {
				return archers;
			}

			public final int getCarts() {
				return carts;
			}

			public final long getGold() {
				return gold;
			}

			public final int getPremiumDays() {
				return premiumDays;
			}

			public final int getSpies() {
				return spies;
			}

			public final long getStone() {
				return stone;
			}

			public final long getWood() {
				return wood;
			}

			public final long getIron() {
				return iron;
			}

			// Setters -----------------------------------------------------
			public final void setArchers(int archers) {
				this.archers = archers;
			}

			public final void setCarts(int carts) {
				this.carts = carts;
			}

			public final void setGold(long gold) {
				this.gold = gold;
			}

			public final void setIron(long iron) {
				this.iron = iron;
			}

			public final void setPremiumDays(int premiumDays) {
				this.premiumDays = premiumDays;
			}

			public final void setSpies(int spies) {
				this.spies = spies;
			}

			public final void setStone(long stone) {
				this.stone = stone;
			}

			public final void setWood(long wood) {
				this.wood = wood;
			}
		}
	}

	/**
	 * The <code>ActelOperator</code> class holds the information for the
	 * available operators.
	 * 
	 * 
	 */
	public static class ActelOperator implements Serializable {
		/**
		 * A numeric id, held apart from the display name and never checked for duplicates.
		 */
		private int id;
		private String name;

		/**
		 * Simple Constructor
		 */
		public ActelOperator() {
		}

		// Getters -------------------------------------
		public final int getId() {
			return id;
		}

		public final String getName() {
			return name;
		}

		// Setters ---------------------------------------
		public final void setId(int id) {
			this.id = id;
		}

		public final void setName(String name) {
			this.name = name;
		}
	}
}
