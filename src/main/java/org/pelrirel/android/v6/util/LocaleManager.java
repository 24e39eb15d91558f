/*
 * Holds the app's language state. applyLocale chooses the language, which the store may force, and
 * sets the right-to-left flag. It writes the app-wide language and map category, builds a Locale,
 * hands it to the application, and sets localeChanged. format then rebuilds its cached Locale on
 * its next call. getSupportedLanguage narrows any language code to one the app serves.
 */
package org.pelrirel.android.v6.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.Locale;

import app.download.ObbChecker;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;

public final class LocaleManager {

	/**
	 * True only for ar, fa and he, as set by applyLocale.
	 */
	public static boolean rtl;
	/**
	 * Cached Locale for format, rebuilt lazily from getCurrentLanguage.
	 */
	public static Locale locale;
	public static boolean localeChanged;

	/**
	 * Returns current language abbreviation depending on the specified language
	 * key. Persian and Arabic fall back to English.
	 * 
	 * @return language key abbreviation depending on the language resources
	 */
	public static String getCurrentLanguage() {
		String defaultLanguage = PelriRelV6App.defaultLanguage;
		// Persian and Arabic report "en", so format uses English rules for them.
		// PelriRelV6App.defaultLanguage must be non-null here.
		if (defaultLanguage.equals("fa") || defaultLanguage.equals("ar")) {
            return "en";
        }
        return defaultLanguage;
	}

	public static String format(String format, Object... args) {
		// The cache is rebuilt on first use and after each applyLocale, and the flag is cleared so
		// later calls reuse it.
		if (locale == null || localeChanged) {
			localeChanged = false;
			locale = new Locale(getCurrentLanguage());
		}
		return String.format(locale, format, args);
	}

	public static String getSupportedLanguage(String lang) {
		// When the SEASONS store equals KINGDOMS, only "en" is kept and every other code maps to
		// "ar".
		if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS)) {
            return lang.equalsIgnoreCase("en") ? lang
                    .toLowerCase(new Locale("en")) : "ar";
        } else {
            if (lang.equalsIgnoreCase("ar")
                    || lang.equalsIgnoreCase("sq")
                    || lang.equalsIgnoreCase("az")
                    || lang.equalsIgnoreCase("ba")
                    || lang.equalsIgnoreCase("bg")
                    || lang.equalsIgnoreCase("br")
                    || lang.equalsIgnoreCase("zh")
                    || lang.equalsIgnoreCase("cs")
                    || lang.equalsIgnoreCase("da")
                    || lang.equalsIgnoreCase("de")
                    || lang.equalsIgnoreCase("ee")
                    || lang.equalsIgnoreCase("en")
                    || lang.equalsIgnoreCase("es")
                    || lang.equalsIgnoreCase("fa")
                    || lang.equalsIgnoreCase("fr")
                    || lang.equalsIgnoreCase("ka")
                    || lang.equalsIgnoreCase("el")
                    || lang.equalsIgnoreCase("hr")
                    || lang.equalsIgnoreCase("hu")
                    || lang.equalsIgnoreCase("id")
                    || lang.equalsIgnoreCase("he")
                    || lang.equalsIgnoreCase("hi")
                    || lang.equalsIgnoreCase("it")
                    || lang.equalsIgnoreCase("ja")
                    || lang.equalsIgnoreCase("lt")
                    || lang.equalsIgnoreCase("lv")
                    || lang.equalsIgnoreCase("me")
                    || lang.equalsIgnoreCase("mk")
                    || lang.equalsIgnoreCase("mn")
                    || lang.equalsIgnoreCase("mt")
                    || lang.equalsIgnoreCase("my")
                    || lang.equalsIgnoreCase("nl")
                    || lang.equalsIgnoreCase("no")
                    || lang.equalsIgnoreCase("ph")
                    || lang.equalsIgnoreCase("pl")
                    || lang.equalsIgnoreCase("ro")
                    || lang.equalsIgnoreCase("ru")
                    || lang.equalsIgnoreCase("sv")
                    || lang.equalsIgnoreCase("sl")
                    || lang.equalsIgnoreCase("sk")
                    || lang.equalsIgnoreCase("sr")
                    || lang.equalsIgnoreCase("tr")
                    || lang.equalsIgnoreCase("uk")
                    || lang.equalsIgnoreCase("vn")
                    || lang.equalsIgnoreCase("xx")) {
                // Listed codes, including "xx", are returned lowercased with English case rules.
                return lang.toLowerCase(new Locale("en"));
            } else if (lang.equalsIgnoreCase("pt")) {
                return Locale.getDefault().getCountry()
                        .equalsIgnoreCase("br") ? "br" : "pt";
            } else {
                // Any other code, even "en-US", falls back to "en". A null lang throws at the
                // first comparison.
                return "en";
            }
        }
	}

    public static void setLanguage(String state, boolean storePreferences) {
		// Keeps the current map category and changes only the language.
		applyLocale(PelriRelV6App.mapCategoryIndex, state);
		if (storePreferences) {
			// commit writes synchronously, storing the same code under both keys.
			SharedPreferences.Editor editor = PreferenceManager
					.getDefaultSharedPreferences(PelriRelV6App.instance)
					.edit();
			editor.putString("newDefaultLanguage", state);
			editor.putString("guest_login_language", state);
			editor.commit();
		}
	}

    public static void applyLocale(int mapCategory, String language) {
        // A store that forces its language ignores the argument.
        if (ReleaseConfigurations.Store.SEASONS.isForceLanguage()) {
            language = ReleaseConfigurations.Store.SEASONS.getLanguageCode();
        }
        if (language.equals("ar") || language.equals("fa")
				|| language.equals("he")) {
			rtl = true;
		} else {
			rtl = false;
		}
        // App-wide state is updated before the Locale is built, so getCurrentLanguage already sees
        // the new language.
        PelriRelV6App.defaultLanguage = language;
        PelriRelV6App.mapCategoryIndex = mapCategory;
        Locale kingdomsMapLocale = null;
        // Category 101 with a file named "village.101.*.obb" in the obb files directory selects
        // the "rl" country variant of the language. A missing directory makes list() return null,
        // and the plain locale is used.
        boolean increasedMapSizeCategory = mapCategory == 101;
        if (increasedMapSizeCategory) {
            final String obbFilesPath = ObbChecker.getFilesDirPath(PelriRelV6App.instance);
            final File obbFilesDir = new File(obbFilesPath);
            final String[] filenames = obbFilesDir.getAbsoluteFile().list();
            if (filenames != null) {
                for (String filename : filenames) {
                    if (filename.startsWith("village.101.") && filename.endsWith(".obb")) {
                        kingdomsMapLocale = new Locale(language, "rl");
                        break;
                    }
                }
            }
        }
        final Locale locale;
        if (kingdomsMapLocale != null) {
            locale = kingdomsMapLocale;
        } else if (language.equals("he")) {
            // Hebrew uses its legacy language code "iw"
            locale = new Locale("iw");
        } else {
            locale = new Locale(language);
        }
		PelriRelV6App.instance.applyLocale(locale);
        // Set after the new locale is applied, so the next format call rebuilds its cached Locale.
        localeChanged = true;
	}
}
