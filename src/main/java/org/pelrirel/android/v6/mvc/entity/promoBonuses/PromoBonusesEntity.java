/*
 * Holds the text, image URLs and remaining-time value for a promotion screen as plain mutable
 * fields. Setters fill them and getters read them back, with no checks and no derived values.
 */
package org.pelrirel.android.v6.mvc.entity.promoBonuses;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class PromoBonusesEntity extends BaseEntity {

	private static final long serialVersionUID = -5929274055647078663L;

	/**
	 * Whole-number countdown value with no unit attached, so any conversion to a display time
	 * happens in the caller. It stays 0 until setTimeLeft is called.
	 */
	private int timeLeft;

	/**
	 * This string and the URL and text fields below stay null until set, and getters return
	 * whatever was stored, null included, so callers must handle missing values.
	 */
	private String currentPromoDescription;

	private String currentPromoImageUrl;

	private String currentPromoTitle;

	private String footerDescription;

	private String headerImageUrl;

	private String title;

	public final int getTimeLeft() {
		return timeLeft;
	}

	public final void setCurrentPromoDescription(String currentPromoDescription) {
		this.currentPromoDescription = currentPromoDescription;
	}

	public final String getCurrentPromoDescription() {
		return currentPromoDescription;
	}

	public final String getCurrentPromoImageUrl() {
		return currentPromoImageUrl;
	}

	public final void setCurrentPromoImageUrl(String currentPromoImageUrl) {
		this.currentPromoImageUrl = currentPromoImageUrl;
	}

	public final String getCurrentPromoTitle() {
		return currentPromoTitle;
	}

	public final void setCurrentPromoTitle(String currentPromoTitle) {
		this.currentPromoTitle = currentPromoTitle;
	}

	public final String getFooterDescription() {
		return footerDescription;
	}

	public final void setFooterDescription(String footerDescription) {
		this.footerDescription = footerDescription;
	}

	public final String getHeaderImageUrl() {
		return headerImageUrl;
	}

	public final void setHeaderImageUrl(String headerImageUrl) {
		this.headerImageUrl = headerImageUrl;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTimeLeft(int timeLeft) {
		this.timeLeft = timeLeft;
	}

	public final void setTitle(String title) {
		this.title = title;
	}
}
