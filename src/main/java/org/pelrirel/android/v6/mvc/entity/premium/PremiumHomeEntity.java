/*
 * Holds the state of the premium home screen: twelve boolean flags for modes and permissions, the
 * diamond balance, and a PromotionBonusData banner whose type PremiumBuyDiamondsEntity also uses.
 * Each flag defaults to false, so a new instance reports every mode off and every permission
 * denied until its setters run. The nested PromotionBonusData keeps its percentages and amounts as
 * text, so nothing here does arithmetic on them. All members are plain fields with no validation
 * or derived values.
 */
package org.pelrirel.android.v6.mvc.entity.premium;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * The <code>PremiumHomeEntity</code> holds the Premium Entity's information
 * <p>
 * Extends {@link BaseEntity}
 * 
 */
public class PremiumHomeEntity extends BaseEntity {
	/**
	 * Defaults to false like every flag here, so a fresh instance reads as no premium.
	 */
	private boolean hasPremium;
	private boolean hasReturningEmperor;
	private boolean hasSeasonPassModule;
	private boolean inTutorialMode;
	private boolean inHolidayMode;
	private boolean inWorldCupMode;
	private boolean inManyRealms;
	private boolean isInVacationMode;
	private boolean is10HoursIncomeDisabled;
	private boolean isNomadsInvasion;
	private boolean canBuyForFriend;
	private boolean canRedeemCode;
	/**
	 * Defaults to 0 on a new instance; no range check stops a negative value from being stored.
	 */
	private int availableDiamonds;
	/**
	 * Null on a new instance.
	 */
	private PromotionBonusData promotionBonusData;

	/**
	 * Simple Constructor
	 */
	public PremiumHomeEntity() {
	}

	// GETTERS -------------------------
	public final int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public final boolean canBuyForFriend() {
		return canBuyForFriend;
	}

	public final boolean canRedeemCode() {
		return canRedeemCode;
	}

	public final boolean hasReturningEmperor() {
		return hasReturningEmperor;
	}

	public final boolean inHolidayMode() {
		return inHolidayMode;
	}

	public final boolean inManyRealms() {
		return inManyRealms;
	}

	public final boolean inTutorialMode() {
		return inTutorialMode;
	}

	public final boolean inWorldCupMode() {
		return inWorldCupMode;
	}

	/**
	 * The getter keeps the is prefix and the setter is setInVacationMode, so the bean property
	 * name is inVacationMode.
	 */
	public final boolean isInVacationMode() {
		return isInVacationMode;
	}

	public final boolean hasSeasonPassModule() {
		return hasSeasonPassModule;
	}

	public final boolean is10HoursIncomeDisabled() {
		return is10HoursIncomeDisabled;
	}

	public final boolean isNomadsInvasion() {
		return isNomadsInvasion;
	}

	// SETTERS ---------------------------
	public final void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public final void setCanBuyForFriend(boolean canBuyForFriend) {
		this.canBuyForFriend = canBuyForFriend;
	}

	public final void setCanRedeemCode(boolean canRedeemCode) {
		this.canRedeemCode = canRedeemCode;
	}

	public final void setHasPremium(boolean hasPremium) {
		this.hasPremium = hasPremium;
	}

	public final void setHasReturningEmperor(boolean hasReturningEmperor) {
		this.hasReturningEmperor = hasReturningEmperor;
	}

	public final void setHasSeasonPassModule(boolean hasSeasonPassModule) {
		this.hasSeasonPassModule = hasSeasonPassModule;
	}

	public final void setInHolidayMode(boolean inHolidayMode) {
		this.inHolidayMode = inHolidayMode;
	}

	public final void setInManyRealms(boolean inManyRealms) {
		this.inManyRealms = inManyRealms;
	}

	public final void setInTutorialMode(boolean inTutorialMode) {
		this.inTutorialMode = inTutorialMode;
	}

	public final void setInWorldCupMode(boolean inWorldCupMode) {
		this.inWorldCupMode = inWorldCupMode;
	}

	/**
	 * Unlike the other setters, this one keeps the is in its name, giving the bean property
	 * is10HoursIncomeDisabled.
	 */
	public final void setIs10HoursIncomeDisabled(boolean is10HoursIncomeDisabled) {
		this.is10HoursIncomeDisabled = is10HoursIncomeDisabled;
	}

	public final void setInVacationMode(boolean isInVacationMode) {
		this.isInVacationMode = isInVacationMode;
	}

	public final void setNomadsInvasion(boolean isNomadsInvasion) {
		this.isNomadsInvasion = isNomadsInvasion;
	}

	/**
	 * The <code>PromotionBonusData</code> class holds the information for the
	 * promotion banner.
	 * 
	 * 
	 */
	public static class PromotionBonusData implements Serializable {
		/**
		 * The phone and tablet image URLs are two independent fields; setting one leaves the other
		 * as it was.
		 */
		private String backgroundImageUrl;
		private String backgroundImageUrlTablet;
		/**
		 * Amounts and percentages arrive and stay as Strings, so any arithmetic needs the caller
		 * to parse them first.
		 */
		private String chestAmount;
		private String chestPercent;
		private String description;
		private String diamondsPercent;
		/**
		 * Stored and returned unchanged under this name; nothing here gives it a format.
		 */
		private String dalnoTo50Off;
		private String title;
		/**
		 * An int with no unit fixed here; the value is returned exactly as set.
		 */
		private int timeLeft;

		/**
		 * Simple Constructor
		 */
		public PromotionBonusData() {
		}

		// Getters -----------------------------
		public final int getTimeLeft() {
			return timeLeft;
		}

		public final String getChestAmount() {
			return chestAmount;
		}

		public final String getChestPercent() {
			return chestPercent;
		}

		public final String getDescription() {
			return description;
		}

		public final String getDiamondsPercent() {
			return diamondsPercent;
		}

		public final String getDalnoTo50Off() {
			return dalnoTo50Off;
		}

		public final String getTitle() {
			return title;
		}

		public final String getBackgroundImageUrl() {
			return backgroundImageUrl;
		}

		// Setters -------------------------
		public final void setBackgroundImageUrl(String backgroundImageUrl) {
			this.backgroundImageUrl = backgroundImageUrl;
		}

		public final void setBackgroundImageUrlTablet(String backgroundImageUrlTablet) {
			this.backgroundImageUrlTablet = backgroundImageUrlTablet;
		}

		public final void setChestAmount(String chestAmount) {
			this.chestAmount = chestAmount;
		}

		public final void setChestPercent(String chestPercent) {
			this.chestPercent = chestPercent;
		}

		public final void setDescription(String description) {
			this.description = description;
		}

		public final void setDiamondsPercent(String diamondsPercent) {
			this.diamondsPercent = diamondsPercent;
		}

		public final void setDalnoTo50Off(String dalnoTo50Off) {
			this.dalnoTo50Off = dalnoTo50Off;
		}

		public final void setTitle(String title) {
			this.title = title;
		}

		public final void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}
	}
}
