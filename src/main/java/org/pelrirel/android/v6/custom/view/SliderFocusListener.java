/*
 * Touch listener for a CustomSlider's text field. On release it requests focus for the touched
 * view, and if that works, asks the InputMethodManager, taken from the slider's context, to show
 * the keyboard.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class SliderFocusListener implements IOEditText.TouchListener {

	public final CustomSlider slider;

	public SliderFocusListener(CustomSlider s) {
		slider = s;
	}

	@Override
	public final void onTouch(View view, MotionEvent event) {
		// ACTION_DOWN and ACTION_MOVE are ignored, so this fires once per completed tap.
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
