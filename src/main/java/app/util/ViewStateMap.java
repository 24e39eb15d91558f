package app.util;

import android.util.Log;
import android.view.View;

import app.login2.LoginAnimationHost;

/**
 * Log lines of the support and file helpers; a Throwable may come first or last.
 */
public final class ViewStateMap implements LoginAnimationHost {

	/** As the login screens' animation host when no scene is played: it animates nothing. */
	@Override
	public void setUp(View view) {
	}

	@Override
	public void startAnimations() {
	}

	@Override
	public void stopAnimations() {
	}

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
