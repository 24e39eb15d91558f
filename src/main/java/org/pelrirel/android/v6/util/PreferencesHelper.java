/*
 * Static accessors for the app's default SharedPreferences, reached through the
 * PelriRelV6App.instance singleton. Every method checks that instance first: getters fall back to
 * a default value and setters do nothing while it is null. Writes use commit(), which saves to
 * disk synchronously before returning. resetLoginState and setSocialLogin also set UserSingleton's
 * loginType alongside the stored keys, and the sign-in setters clear the social-login code and
 * partner flag together.
 */
package org.pelrirel.android.v6.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.config.ReleaseConfigurations;

public final class PreferencesHelper {

	/**
	 * Clears the stored social-login code and partner flag, then sets the in-memory login type to
	 * NORMAL. Without the app instance neither step happens.
	 */
	public static void resetLoginState() {
		PelriRelV6App app = PelriRelV6App.instance;
		if (app != null) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
			SharedPreferences.Editor editor = preferences.edit();
			editor.remove("param_last_social_login");
			editor.remove("has_partner_login");
			editor.commit();
			UserSingleton.getInstance().loginType = UserSingleton.LoginType.NORMAL;
		}
	}

	/**
	 * Returns defValue both when the key is absent and when the app instance is null.
	 */
	public static boolean getBooleanPref(String key, boolean defValue) {
		PelriRelV6App app = PelriRelV6App.instance;
		if (app != null) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
			return preferences.getBoolean(key, defValue);
		}
		return defValue;
	}

	/**
	 * -1 means no realm has been saved yet, and it is also returned without the app instance.
	 */
	public static int getLastRealm() {
		PelriRelV6App app = PelriRelV6App.instance;
		if (app != null) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
			return preferences.getInt("player_last_realm", -1);
		}
		return -1;
	}

	/**
	 * A missing key gives -1, but a null app instance gives 0, so callers see different values for
	 * the two cases.
	 */
	public static int getLastSocialLogin() {
		if (PelriRelV6App.instance != null) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
			return preferences.getInt("param_last_social_login", -1);
		}
		return 0;
	}

	public static String getStringPref(String key, String defValue) {
		PelriRelV6App app = PelriRelV6App.instance;
		if (app != null) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
			return preferences.getString(key, defValue);
		}
		return defValue;
	}

	/**
	 * Returns an empty string whether the key is missing or the app instance is absent.
	 */
	public static String getViberToken() {
		PelriRelV6App app = PelriRelV6App.instance;
		if (app != null) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
			return preferences.getString("viber_token", "");
		}
		return "";
	}

	/**
	 * Removes one key and commits at once, so each call here is a separate disk write.
	 */
	public static void removePref(String key) {
		PelriRelV6App app = PelriRelV6App.instance;
		if (app != null) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
			SharedPreferences.Editor editor = preferences.edit();
			editor.remove(key);
			editor.commit();
		}
	}

	public static void setViberForceSignIn(boolean isChecked) {
		PelriRelV6App app = PelriRelV6App.instance;
		if (app != null) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("has_viber_force_sign_in", isChecked);
			editor.commit();
		}
	}

	/**
	 * Stores the Google flag and drops the social-login code and partner flag in a single commit.
	 */
	public static void setGoogleSignIn(boolean isChecked) {
		PelriRelV6App app = PelriRelV6App.instance;
		if (app != null) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("has_google_sign_in", isChecked);
			editor.remove("param_last_social_login");
			editor.remove("has_partner_login");
			// The guest username is removed only when the store value is none of the six listed.
			ReleaseConfigurations.Store store = ReleaseConfigurations.Store.SEASONS;
			if (!store.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)
					&& !store.equals(ReleaseConfigurations.Store.GAMGOS_CAFE_BAZAAR)
					&& !store.equals(ReleaseConfigurations.Store.GAMGOS_IRAN_APPS)
					&& !store.equals(ReleaseConfigurations.Store.JOY_GAME)
					&& !store.equals(ReleaseConfigurations.Store.ELVETIX)
					&& !store.equals(ReleaseConfigurations.Store.SAMSUNG)) {
				editor.remove("org.pelrirel.android.v6.GUEST_USERNAME");
			}
			editor.commit();
		}
	}

	public static void setLastRealm(int realm) {
		PelriRelV6App app = PelriRelV6App.instance;
		if (app != null) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("player_last_realm", realm);
			editor.commit();
		}
	}

	/**
	 * Read back by getShouldShowChat, which defaults to true.
	 */
	public static void setShouldShowChat(boolean should) {
		PelriRelV6App app = PelriRelV6App.instance;
		if (app != null) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("should_show_chat", should);
			editor.commit();
		}
	}

	/**
	 * Records a partner login: the code, the partner flag and last_login_type 2 are committed
	 * together. The in-memory login type is then set from the code via fromCode.
	 */
	public static void setSocialLogin(int code) {
		PelriRelV6App app = PelriRelV6App.instance;
		if (app != null) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("param_last_social_login", code);
			editor.putBoolean("has_partner_login", true);
			editor.putInt("last_login_type", 2);
			editor.commit();
			UserSingleton.LoginType type = UserSingleton.LoginType.fromCode(code);
			UserSingleton.getInstance().loginType = type;
			if (!ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.JOY_GAME)) {
				// These three removals run after the main commit, each through removePref with its
				// own commit.
				removePref("org.pelrirel.android.v6.GUEST_USERNAME");
				removePref("username");
				removePref("password");
			}
		}
	}

	/**
	 * Only writes the flag; the Viber token is stored separately by setViberToken.
	 */
	public static void setViberSignIn(boolean isChecked) {
		PelriRelV6App app = PelriRelV6App.instance;
		if (app != null) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("has_viber_sign_in", isChecked);
			editor.commit();
		}
	}

	public static void setViberToken(String token) {
		PelriRelV6App app = PelriRelV6App.instance;
		if (app != null) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("viber_token", token);
			editor.commit();
		}
	}

	public static void setBooleanPref(String key, boolean value) {
		PelriRelV6App app = PelriRelV6App.instance;
		if (app != null) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(key, value);
			editor.commit();
		}
	}

	/**
	 * Note the argument order: value first, then key, unlike setStringPref and setBooleanPref.
	 */
	public static void setIntPref(int value, String key) {
		PelriRelV6App app = PelriRelV6App.instance;
		if (app != null) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt(key, value);
			editor.commit();
		}
	}

	public static void setStringPref(String key, String value) {
		PelriRelV6App app = PelriRelV6App.instance;
		if (app != null) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(key, value);
			editor.commit();
		}
	}

	/**
	 * Chat is shown by default: true when the key is unset or the app instance is null.
	 */
	public static boolean getShouldShowChat() {
		PelriRelV6App app = PelriRelV6App.instance;
		if (app != null) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
			return preferences.getBoolean("should_show_chat", true);
		}
		return true;
	}
}
