package listeners;

import android.view.View;

import org.pelrirel.android.v6.custom.view.CustomSlider;

/**
 * When the slider's number field loses focus empty, it shows the 0 that an empty field stands for.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
	public final CustomSlider slider;

	public FocusChangeListener(CustomSlider slider) {
		this.slider = slider;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus && slider.numberInput.getText().length() == 0) {
			slider.numberInput.setText("0");
		}
	}
}
