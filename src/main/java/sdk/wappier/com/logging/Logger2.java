/*
 * Static logging wrapper over android.util.Log that tags every message with one fixed tag and
 * emits nothing until setEnabled(true) is called.
 */
package sdk.wappier.com.logging;

import android.util.Log;

public class Logger2 {

    /**
     * Static and false by default, so one setEnabled call switches output on or off for every
     * caller at once.
     */
    private static boolean enabled;

    private static final String TAG = "quillon SDK";

    public Logger2() {

    }

    public static void setEnabled(boolean enabled) {

        Logger2.enabled = enabled;
    }

    public static void warn(String message, Throwable e) {

        if (enabled) {

            Log.w(TAG, message, e);
        }
    }

    public static void error(String message) {

        if (enabled) {

            Log.e(TAG, message);
        }
    }

    public static void info(String message) {

        if (enabled) {

            Log.i(TAG, message);
        }
    }

    public static void debug(String message) {

        if (enabled) {

            Log.d(TAG, message);
        }
    }
}
