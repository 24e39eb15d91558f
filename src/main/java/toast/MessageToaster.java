/*
 * Shows short Android toasts. The showMessage and showText overloads forward to the show
 * overloads, and only the icon overload builds its own view instead of using makeText.
 */
package toast;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts for game messages; a system message shows its icon left of the text.
 */
public final class MessageToaster {

	public static void show(Context context, int iconId, CharSequence text, int duration) {
		TextView view = new TextView(context);
		view.setText(text);
		// Zero for the top, right and bottom slots means no drawable there, and the icon keeps its
		// intrinsic size.
		view.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(duration);
		toast.show();
	}

	public static void show(Context context, CharSequence text, int duration) {
		Toast.makeText(context, text, duration).show();
	}

	/**
	 * textId is a string resource id, which makeText resolves itself.
	 */
	public static void show(Context context, int textId, int duration) {
		Toast.makeText(context, textId, duration).show();
	}

	/**
	 * Overloads without a duration fall back to Toast.LENGTH_SHORT.
	 */
	public static void show(Context context, CharSequence text) {
		show(context, text, Toast.LENGTH_SHORT);
	}

	public static void showMessage(Context context, int iconId, CharSequence text, int duration) {
		show(context, iconId, text, duration);
	}

	public static void showMessage(Context context, int textId, int duration) {
		show(context, textId, duration);
	}

	public static void showMessage(Context context, CharSequence text) {
		show(context, text);
	}

	public static void showText(Context context, CharSequence text) {
		show(context, text);
	}
}
