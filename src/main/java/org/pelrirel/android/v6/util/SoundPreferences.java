/*
 * Reads and writes sound settings in the app's default SharedPreferences. Volumes are read fresh
 * on each call with a default of 50. The two mute flags are loaded once into static fields and
 * then served from memory. A null preferences argument falls back to the default preferences of
 * PelriRelV6App.instance. setVolumeSetting writes a volume key and mirrors the
 * sounds_volume_settings value into soundsVolume.
 */
package org.pelrirel.android.v6.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import org.pelrirel.android.v6.PelriRelV6App;

public final class SoundPreferences {

    /**
     * Null until first read; once set, the shown code never reloads it, so later writes to the
     * stored key are not seen here.
     */
    public static Boolean muteDeviceState = null;
    public static Boolean muteSettings = null;
    /**
     * -1 until setVolumeSetting saves sounds_volume_settings; getVolumeSetting does not fill it.
     */
    public static int soundsVolume = -1;

    public static int getVolumeSetting(@Nullable SharedPreferences preferences, String where) {

        SharedPreferences pref = preferences == null ? PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance) : preferences;
        return pref.getInt(where, 50);
    }

    public static boolean isDeviceMuted(@Nullable SharedPreferences preferences) {

        if (muteDeviceState == null) {
            SharedPreferences pref = preferences == null ? PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance) : preferences;
            muteDeviceState = pref.getBoolean("mute_device_state", false);
        }
        return muteDeviceState;
    }

    public static boolean isSettingsMuted(@Nullable SharedPreferences preferences) {

        if (muteSettings == null) {
            SharedPreferences pref = preferences == null ? PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance) : preferences;
            muteSettings = pref.getBoolean("mute_settings", false);
        }
        return muteSettings;
    }


    public static void setVolumeSetting(int value, String where) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance).edit();
        // Store the key
        editor.putInt(where, value);
        // Commit the values
        editor.commit();

        if (where.equals("sounds_volume_settings"))
            soundsVolume = value;
    }


}
