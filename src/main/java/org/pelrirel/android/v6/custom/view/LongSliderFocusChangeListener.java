package org.pelrirel.android.v6.custom.view;

import android.view.View;

/**
 * When the long slider's number field loses focus empty, it shows the 0 that an empty field
 * stands for (as FocusChangeListener does for CustomSlider).
 */
public final class LongSliderFocusChangeListener implements View.OnFocusChangeListener {
	public final LongCustomSlider slider;

	public LongSliderFocusChangeListener(LongCustomSlider slider) {
		this.slider = slider;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus && slider.numberInput.getText().length() == 0) {
			slider.numberInput.setText("0");
		}
	}
}
