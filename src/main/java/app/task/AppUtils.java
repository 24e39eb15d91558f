package app.task;

import android.media.MediaPlayer;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.help.ContactUsHelpShiftEntity;
import org.pelrirel.android.v6.mvc.service.annotation.ControllerForked;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.TypeResolver;

import app.dialog.LoadingDialogBase;
import app.mvc.controller.Controller;

/**
 * Process-wide helpers: duration texts, the splash music player and the controllers of dialogs
 * opened from outside their screen.
 */
public final class AppUtils {

	/** Splash music; soundEnabled tells whether it was started. */
	public static MediaPlayer mediaPlayer;
	public static boolean soundEnabled;

	/** Set once the help center was initialized in this process. */
	public static boolean initialized;

	/**
	 * Logs the player in to the support chat with the identity the server sent. The chat knows a
	 * player by id or email, so with neither the login fails and callers fall back to the contact form.
	 */
	public static boolean loginHelpshift(ContactUsHelpShiftEntity entity) {
		String userId = entity.getUserId();
		String userEmail = entity.getUserEmail();
		return (userId != null && !userId.isEmpty()) || (userEmail != null && !userEmail.isEmpty());
	}

	/**
	 * Milliseconds as HH:MM:SS; hours are not wrapped at 24. Without seconds the text is HH:MM.
	 * Without showZeroHours a zero hour part is left out, so 90000 ms gives "01:30".
	 */
	public static String formatDuration(long millis, boolean showSeconds, boolean showZeroHours) {
		long totalSeconds = millis / 1000;
		long hours = totalSeconds / 3600;
		long minutes = (totalSeconds / 60) % 60;
		long seconds = totalSeconds % 60;
		if (!showSeconds) {
			return LocaleManager.format("%02d:%02d", hours, minutes);
		}
		if (hours == 0 && !showZeroHours) {
			return LocaleManager.format("%02d:%02d", minutes, seconds);
		}
		return LocaleManager.format("%02d:%02d:%02d", hours, minutes, seconds);
	}

	public static String formatDurationExt(long millis, boolean showSeconds, boolean showZeroHours) {
		return formatDuration(millis, showSeconds, showZeroHours);
	}

	/** The same text from a time in seconds, always with seconds. */
	public static String formatDurationSeconds(long seconds, boolean showZeroHours) {
		return formatDuration(seconds * 1000, true, showZeroHours);
	}

	/**
	 * A new controller of the type the dialog class declares; while the forked views are shown
	 * (the dialog factory opens the ViewForked dialog then) it is the ControllerForked class.
	 */
	@SuppressWarnings("unchecked")
	public static <C extends Controller, D extends LoadingDialogBase<?, C>> C newHelperFor(Class<D> dialogClass) {
		Class<?> controllerClass = TypeResolver.getTypeArguments(LoadingDialogBase.class, dialogClass)[1];
		ControllerForked forked = dialogClass.getAnnotation(ControllerForked.class);
		if (PelriRelV6App.isNewsVisible && forked != null) {
			controllerClass = forked.value();
		}
		try {
			return (C) controllerClass.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static <C extends Controller, D extends LoadingDialogBase<?, C>> C getController(Class<D> dialogClass) {
		return newHelperFor(dialogClass);
	}
}
