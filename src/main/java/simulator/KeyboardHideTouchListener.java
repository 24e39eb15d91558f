/*
 * Passes each touch on to the view's own handling, then asks the input method service to hide the
 * soft keyboard for that view's window, and always reports the touch as consumed.
 */
package simulator;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardHideTouchListener implements View.OnTouchListener {
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		v.onTouchEvent(event);
		InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService("input_method");
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		return true;
	}
}
