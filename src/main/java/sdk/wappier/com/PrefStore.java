/*
 * Wraps a SharedPreferences instance with typed getters and setters, and keeps a calendar-day
 * marker under "last_date" in yyyy-MM-dd form. Every setter commits through apply(). isNewDay
 * compares today with the stored day and then overwrites it, so within one day at most one call
 * returns true.
 */
package sdk.wappier.com;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PrefStore {
    public Long getLong(String key) {
        // A missing key yields 0, which callers such as setInstallationTime read as "never set".
        return prefs.getLong(key, 0);
    }

    public String getString(String key) {
        // A missing key yields null, which lets callers tell an absent value from an empty one.
        return prefs.getString(key, null);
    }

    public String getStringOrDefault(String key, String def) {
        return prefs.getString(key, def);
    }

    public void saveLastDate() {
        // Formats in the device's default time zone, so the day boundary follows local midnight.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date currentDate = Calendar.getInstance().getTime();
        String currentDateStr = formatter.format(currentDate);
        putString("last_date", currentDateStr);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        // apply() writes to disk in the background, but later reads in the same process already
        // see the new value.
        editor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean isNewDay() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date currentDate = Calendar.getInstance().getTime();
        String currentDateStr = formatter.format(currentDate);

        // Defaulting to today means the very first call ever reports no new day.
        String lastDate = getStringOrDefault("last_date", currentDateStr);

        // The date is saved before returning, so a second call on the same day finds a match and
        // returns false.
        saveLastDate();

        return !currentDateStr.equals(lastDate);
    }

    public boolean getBoolean(String key, boolean val) {
        return prefs.getBoolean(key, val);
    }

    private final SharedPreferences prefs;

    public PrefStore(SharedPreferences sharedPreferences) {
        prefs = sharedPreferences;
    }

}
