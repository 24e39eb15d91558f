/*
 * Widget of the PIVACY_SETTINGS_REWARD kind, set in its constructor. It carries a claim flag, an
 * hours-of-income count and two SettingItem entries, one for game-related mail and one for
 * third-party mail.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public class PrivacySettingsWidget extends VillageWidget {
	private static final long serialVersionUID = 6807887820754655638L;
	private boolean canClaim;
	/**
	 * Integer count, 0 until setHoursIncome is called.
	 */
	private int hoursIncome;
	/**
	 * Both SettingItem fields stay null until their setters run, so their getters may return null.
	 */
	private SettingItem mailGameRelatedSettings;
	private SettingItem mailThirdPartySettings;

	public PrivacySettingsWidget() {
		setWidgetType(Type.PIVACY_SETTINGS_REWARD);
	}

	public final int getHoursIncome() {
		return hoursIncome;
	}

	public final SettingItem getMailGameRelatedSettings() {
		return mailGameRelatedSettings;
	}

	public final SettingItem getMailThirdPartySettings() {
		return mailThirdPartySettings;
	}

	public final void setCanClaim(boolean claim) {
		canClaim = claim;
	}

	public final void setHoursIncome(int hours) {
		hoursIncome = hours;
	}

	public final void setMailGameRelatedSettings(SettingItem settings) {
		mailGameRelatedSettings = settings;
	}

	public final void setMailThirdPartySettings(SettingItem settings) {
		mailThirdPartySettings = settings;
	}

	/**
	 * One mail setting made of an id, a category id, a version and an on/off value. The ints are 0
	 * and the value is false until set. The fixed serialVersionUID keeps serialized settings
	 * readable only while it stays unchanged.
	 */
	public static class SettingItem implements Serializable {
		private static final long serialVersionUID = -1978583975084012945L;
		private int id;
		private int categoryId;
		private int version;
		private boolean value;

		public final boolean isValue() {
			return value;
		}

		public final void setCategoryId(int id) {
			categoryId = id;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setValue(boolean value) {
			this.value = value;
		}

		public final void setVersion(int version) {
			this.version = version;
		}
	}
}
