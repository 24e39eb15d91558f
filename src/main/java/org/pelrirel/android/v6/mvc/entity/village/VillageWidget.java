/*
 * Serializable base for village widgets that holds an image URL, a widget kind from the nested
 * Type enum, a remaining time and a timer flag. Subclasses pick their kind in their constructors
 * through setWidgetType. Some subclasses store a timer flag there, and others override isHasTimer
 * to return true whatever was stored. The setters are final, so subclasses can change only how
 * isHasTimer reports.
 */
package org.pelrirel.android.v6.mvc.entity.village;

import java.io.Serializable;

public abstract class VillageWidget implements Serializable {

	protected String imageUrl;
	protected Type widgetType;
	/**
	 * Kept as a long, with no unit fixed in this class, and 0 until setTimeLeft is called.
	 */
	protected long timeLeft;
	protected boolean hasTimer;

	/**
	 * Returns the stored flag, which is false by default. It is not final, so subclasses such as
	 * HolidayEvent override it to return true whatever was stored.
	 */
	public boolean isHasTimer() {
		return hasTimer;
	}

	/**
	 * Java serializes enum constants by name, so renaming a constant makes stored widgets that
	 * carry the old name fail to load.
	 */
	public enum Type {
		WORLD_BOSS,
		HOLIDAY_EVENT,
		PURCHASE_PROMOTION,
		SPECIAL_START_OFFER,
		DYNAMIC_OFFER,
		SPECIAL_START_OFFER_NEW,
		TOURNAMENT,
		NEWS,
		THREE_DAYS_REWARD,
		EMAIL_CONFIRMATION,
		PIVACY_SETTINGS_REWARD,
		WAR_CHILD_PROMO,
		CUSTOM_OFFER,
		NOMADS_INVASION,
		TUTORIAL_FIRST_OFFER,
		CHRISTMAS_GIFT,
		PROMO_BONUSES,
		ERA_PASS,
        PERCENT_PRICE_OFF_PROMO,
        ALLIANCE_PREMIUM_REWARDS,
        TRAVELLING_MERCHANT,
		CUSTOM_SLOW_PROMOTION,

		DIAMOND_DISCOUNT_PROMO,

		BUILDINGS_DIAMOND_DISCOUNT_PROMO,

		RESEARCHES_DIAMOND_DISCOUNT_PROMO,

		TRAININGS_DIAMOND_DISCOUNT_PROMO,

		GACHA_DIAMOND_DISCOUNT_PROMO,

		TEMPLE_DIAMOND_DISCOUNT_PROMO,

		DRAWING_DOWN_OFFER,
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final long getTimeLeft() {
		return timeLeft;
	}

	public final Type getWidgetType() {
		return widgetType;
	}

	public final void setHasTimer(boolean hasTimer) {
		this.hasTimer = hasTimer;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public final void setTimeLeft(long timeLeft) {
		this.timeLeft = timeLeft;
	}

	public final void setWidgetType(Type widgetType) {
		this.widgetType = widgetType;
	}
}
