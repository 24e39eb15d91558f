/*
 * Touch listener for the text field of a LongCustomSlider. When a touch ends, it focuses the
 * touched view and asks the input method to show the soft keyboard. The slider only supplies the
 * Context for the system service lookup.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class LongSliderFocusListener implements IOEditText.TouchListener {

	public final LongCustomSlider slider;

	public LongSliderFocusListener(LongCustomSlider s) {
		slider = s;
	}

	@Override
	public final void onTouch(View view, MotionEvent event) {
		// Only the release of a touch acts. Down, move and cancel events are ignored, so the
		// keyboard opens once per tap.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Focus the touched view and bring up the soft keyboard for it
			if (view != null && view.requestFocus()) {
				((InputMethodManager) slider.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE)).showSoftInput(view,
						InputMethodManager.SHOW_IMPLICIT);
			}
		}
	}
}
