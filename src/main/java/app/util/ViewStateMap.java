package app.util;

import android.util.Log;

/**
 * Log lines of the support and file helpers; a Throwable may come first or last.
 */
public final class ViewStateMap {

	public static void log(Throwable error, String tag, String message) {
		Log.i(tag, message, error);
	}

	public static void debug(Throwable error, String tag, String message) {
		Log.d(tag, message, error);
	}

	public static void logError(Throwable error, String tag, String message) {
		Log.e(tag, message, error);
	}

	public static void logError(String tag, String message, Throwable error) {
		Log.e(tag, message, error);
	}

	public static void error(String tag, String message, Throwable error) {
		Log.e(tag, message, error);
	}

	public static void logException(Throwable error, String tag, String message) {
		Log.e(tag, message, error);
	}

	public static void logException(String tag, String message, Throwable error) {
		Log.e(tag, message, error);
	}
}
