/*
 * Pairs an editable number field with a LongSeekBar so that both show one long value, capped by
 * maxValue or, when it is set, by a lower actualMaxValue. Typed text goes through
 * NumberInputWatcher, which strips a leading zero, clamps the value to the cap, moves the seek bar
 * and notifies the listener. Dragging goes through SeekBarChangeHandler, which writes the progress
 * back as text. The watcher is the only code here that assigns currentValue. The measuringInput
 * flag is shared with setMaxValue so that the watcher ignores the temporary max text.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;

import attrs.StyleAttributes;

/**
 * The layout comes from component_long_custom_slider_layout, and an extra layout named by a styled
 * attribute can be inflated into its additionalInfo area.
 */
public class LongCustomSlider extends LinearLayout {

	public static final int DEFAULT_VALUE = 0;

	public final IOEditText numberInput;
	public final LongSeekBar seekBar;
	public final int additionalInfoLayoutId;
	/**
	 * Stays 0 until setMaxValue gets a nonzero value, and while it is 0 with no actual cap, every
	 * typed value is clamped to 0.
	 */
	public long maxValue;
	/**
	 * The last value the watcher accepted; the watcher compares against it so that the listener
	 * fires only on a real change.
	 */
	public long currentValue;
	public final TextView inputInfo;
	/**
	 * Set when a max or actual max of 1 is applied, and turns on the 0/1 toggle in
	 * onStartTrackingTouch.
	 */
	public boolean maxIsOne;
	public boolean forceMaxOnThumb;
	public OnSliderValueChangedListener valueChangedListener;
	// -1 means no actual max is set and maxValue applies
	public long actualMaxValue;
	/**
	 * True only while setMaxValue writes the max into the field for measuring.
	 */
	private boolean measuringInput;

	public interface SliderInstanceCallback {
		void getSliderInstanceOnAction(LongCustomSlider sliderInstance);
	}

	public LongCustomSlider(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attributeSet, StyleAttributes.attrSetA, 0, 0);
		// Index 0 of attrSetA is read as a layout resource, and -1 means none was given.
		additionalInfoLayoutId = typedArray.getResourceId(0, -1);
		typedArray.recycle();

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the returned view is this slider and the lookups below search
		// its children.
		final View layout = inflater.inflate(R.layout.component_long_custom_slider_layout, this, true);

		if (additionalInfoLayoutId != -1) {
			LinearLayout additionalInfoLayout = (LinearLayout) findViewById(R.id.additionalInfo);
			inflater.inflate(additionalInfoLayoutId, additionalInfoLayout, true);
			additionalInfoLayout.setVisibility(VISIBLE);
		}

		numberInput = (IOEditText) layout.findViewById(R.id.numberInput);
		numberInput.addTextChangedListener(new NumberInputWatcher());
		numberInput.setOnFocusChangeListener(new LongSliderFocusChangeListener(this));
		numberInput.setEditTextTouchListener(new LongSliderFocusListener(this));

		seekBar = (LongSeekBar) layout.findViewById(R.id.seekBar);
		seekBar.setOnLongSeekBarChangeListener(new SeekBarChangeHandler());
		inputInfo = (TextView) layout.findViewById(R.id.input_info);

		if (inputInfo != null) {
			inputInfo.setVisibility(GONE);
		}
		// With 0, setMaxValue only stores the field, and actualMaxValue is set afterwards to mark
		// that no actual cap applies.
		setMaxValue(DEFAULT_VALUE);
		actualMaxValue = -1;
	}

	public long getActualMaxValue() {
		return actualMaxValue;
	}

	public long getMaxValue() {
		return maxValue;
	}

	public EditText getNumberInput() {
		return numberInput;
	}

	public long getValue() {
		return seekBar.getProgressLong();
	}

	/**
	 * Clamps the cap to maxValue, so with maxValue 500 an argument of 800 stores 500. The field is
	 * cleared while the old cap still holds, so the watcher records 0, and the new cap is stored
	 * afterwards.
	 */
	public void setActualMaxValue(long actualMaxValue) {
		//get the actualMax
		actualMaxValue = actualMaxValue > maxValue ? maxValue : actualMaxValue;

		//set corresponding new maxIsOne if needed
		if (actualMaxValue == 1) {
			maxIsOne = true;
		}
		// clean the current text/value
		numberInput.setText("");
		this.actualMaxValue = actualMaxValue;
	}

	/**
	 * Re-enters currentValue so that the watcher clamps it to the new cap: with a cap of 20 and a
	 * current value of 35, the field shows 20 and the listener fires once.
	 */
	public void setActualMaxValueWithCurrent(long actualMaxValue) {
		//get the actualMax
		actualMaxValue = actualMaxValue > maxValue ? maxValue : actualMaxValue;

		//set corresponding new maxIsOne if needed
		if (actualMaxValue == 1) {
			maxIsOne = true;
		}
		// Assigned before setText, so the watcher below clamps against the new cap.
		this.actualMaxValue = actualMaxValue;
		// re-apply the current value
		numberInput.setText(String.valueOf(currentValue));
	}

	@Override
	public void setEnabled(final boolean enabled) {
		seekBar.setEnabled(enabled);
		numberInput.setEnabled(enabled);
		super.setEnabled(enabled);
	}

	/**
	 * Resets the field to 0 through the watcher and toggles touch and focus on the field rather
	 * than its enabled state.
	 */
	public void setEnabledSeekBar(final boolean enabled) {
		seekBar.setEnabled(enabled);
		numberInput.setText("0");
		numberInput.setClickable(enabled);
		numberInput.setLongClickable(enabled);
		numberInput.setFocusable(enabled);
		numberInput.setFocusableInTouchMode(enabled);
		numberInput.setActivated(enabled);
		super.setEnabled(enabled);
	}

	/**
	 * Shows the info view that the constructor hid.
	 */
	public void setInputInfoText(String text) {
		inputInfo.setText(text);
		inputInfo.setVisibility(VISIBLE);
	}

	/**
	 * maxValue is assigned first, so the watcher clamps the restored value against the new max:
	 * with a max of 50 and a current value of 80, the field becomes 50 and the listener fires.
	 */
	public void setMaxValue(final long maxValue) {
		this.maxValue = maxValue;
		if (maxValue != 0) {
			final long valueBeforeMax = currentValue;
			// The max is put in the field first so its width fits the widest number, then the old
			// value is restored. The watcher skips the max, so no value change is reported.
			measuringInput = true;
			numberInput.setText(String.valueOf(maxValue));
			measuringInput = false;
			// UNSPECIFIED lets the field report the size its current text, the max, needs.
			numberInput.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			final int desiredWidth = numberInput.getMeasuredWidth();
			final int desiredHeight = numberInput.getMeasuredHeight();
			// The laid-out width and height stay 0 before the first layout pass, so the size is
			// pinned only after the view is laid out.
			if (numberInput.getWidth() > 0 && numberInput.getHeight() > 0) {
				ViewGroup.LayoutParams layoutParams = numberInput.getLayoutParams();
				layoutParams.width = desiredWidth;
				layoutParams.height = desiredHeight;
				numberInput.setLayoutParams(layoutParams);
			}
			numberInput.setText(String.valueOf(valueBeforeMax));
			seekBar.setMaxLong(maxValue);
			if (maxValue == 1) {
				maxIsOne = true;
			}
		}
	}

	public void setOnSliderValueChangedListener(OnSliderValueChangedListener listener) {
		this.valueChangedListener = listener;
	}

	public void setShouldForceMaxOnThumb(boolean forceMaxOnThumb) {
		this.forceMaxOnThumb = forceMaxOnThumb;
	}

	/**
	 * Writing the text runs the watcher, which clamps, stores and reports the value before the
	 * seek bar is set directly.
	 */
	public void setValue(final long value) {
		numberInput.setText(String.valueOf(value));
		seekBar.setProgressLong(value);
	}

	public void setGetSliderInstanceOnAction(SliderInstanceCallback callback) {
	}

	public final class NumberInputWatcher implements TextWatcher {
		@Override
		public final void afterTextChanged(final Editable editable) {
			if (measuringInput) {
				return;
			}
			long valueNumber = 0;
			String s = editable.toString();
			try {
				if ("".equals(s)) {
					valueNumber = 0L;
				} else {
					// Drops one leading zero, so "05" becomes "5"; setText re-enters this watcher,
					// and "007" loses one zero per pass until it reads "7".
					if (s.matches("0.*") && s.length() > 1) {
						s = s.substring(1);
						numberInput.setText(s);
					}
					valueNumber = Long.parseLong(s);
				}
			} catch (NumberFormatException nfe) {
				valueNumber = actualMaxValue == -1 ? maxValue : actualMaxValue;
				numberInput.setText(String.valueOf(valueNumber));
				nfe.printStackTrace();
			}

			// Only the upper bound is enforced: a value above the active cap is rewritten to the
			// cap.
			if (actualMaxValue == -1) {
				if (valueNumber > maxValue) {
					valueNumber = maxValue;
					numberInput.setText(String.valueOf(valueNumber));
				}
			} else if (valueNumber > actualMaxValue) {
				valueNumber = actualMaxValue;
				numberInput.setText(String.valueOf(valueNumber));
			}
			// The seek bar and the listener are touched only on a real change, which keeps the
			// nested setText calls above from reporting the same value twice.
			if (currentValue != valueNumber) {
				currentValue = valueNumber;
				seekBar.setProgressLong(valueNumber);
				if (valueChangedListener != null) {
					valueChangedListener.onValueChanged();
				}
			}
			// Keeps the cursor at the end after any rewrite of the text.
			numberInput.setSelection(numberInput.getText().length());
		}

		@Override
		public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
		}

		@Override
		public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		}
	}

	public final class SeekBarChangeHandler implements LongSeekBar.LongSeekBarChangeListener {
		@Override
		public final void onLongProgressChanged(final LongSeekBar seekbar, long progress, final boolean fromUser) {
			// A programmatic setProgressLong calls this method again with the capped value and
			// fromUser false.
			if (actualMaxValue != -1 && progress > actualMaxValue) {
				seekbar.setProgressLong(actualMaxValue);
				progress = actualMaxValue;
			}
			// Only user drags write text, so progress set by the watcher is not echoed back into
			// the field.
			if (fromUser) {
				long toSet = progress;
				// With the thumb at the right edge, the exact cap is written, since scaled
				// progress can fall short of it; if no actual cap is set, maxValue is written.
				if (forceMaxOnThumb
						&& seekbar.getThumb().getBounds().right >= seekbar.getRight()) {
					toSet = actualMaxValue == -1 ? maxValue : actualMaxValue;
				}
				numberInput.setText(String.valueOf(toSet));
			}

		}

		@Override
		public final void onStartTrackingTouch(final LongSeekBar seekbar) {
			if (maxIsOne) {
				// The active cap is the actual max, or maxValue when no actual max is set.
				long max = actualMaxValue;
				if (max == -1) {
					max = maxValue;
				}
				// with a max of one, a touch toggles between 0 and 1
				if (max == 1) {
					if (seekbar.getProgressLong() == max) {
						max = 0;
						seekbar.setProgressLong(0);
					} else {
						seekbar.setProgressLong(max);
					}
					numberInput.setText(String.valueOf(max));
				}
			}
			// Hides the soft keyboard whenever the user starts dragging.
			View input = numberInput;
			InputMethodManager inputMethodManager = (InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (input != null) {
				inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
			}
		}

		@Override
		public final void onStopTrackingTouch(final LongSeekBar seekbar) {
		}
	}

	/**
	 * Carries no value, so the receiver reads getValue for the new number.
	 */
	public interface OnSliderValueChangedListener {
		void onValueChanged();
	}
}
