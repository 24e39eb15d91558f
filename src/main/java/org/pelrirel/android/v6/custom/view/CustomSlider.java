/*
 * Pairs a numeric text field with a SeekBar so that both show one integer value. The value is kept
 * within maxValue and, when one is set, a lower actualMaxValue, where -1 means no such limit. User
 * drags write the progress into the text field, and NumberInputWatcher turns each text change into
 * a parsed, clamped value. It then updates currentValue and the bar and notifies the listener.
 * setMaxValue with a non-zero value sets the bar's range and sizes the text field to fit the
 * largest number. Subclasses can change the inflated layout through inflateLayout and
 * inflateContent.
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
import android.widget.SeekBar;
import android.widget.TextView;

import listeners.FocusChangeListener;

import org.pelrirel.android.seasons.R;

import attrs.StyleAttributes;

public class CustomSlider extends LinearLayout {

	public final IOEditText numberInput;
	public final SeekBar seekBar;
	public final TextView inputInfo;
	public int actualMaxValue;
	public int currentValue;
	public static final int defaultValue = 0;
	public int maxValue;
	public boolean maxIsOne;
	/**
	 * This is true only while setMaxValue places the max text in the field for measuring. The
	 * watcher ignores changes made during that time, so no value update or notification happens.
	 */
	private boolean measuringInput;

	public CustomSlider.OnSliderValueChangedListener sliderValueListener;
	public final int additionalLayoutRes;

	public CustomSlider(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs,
				StyleAttributes.attrSetA, 0, 0);

		// Index 0 of the attribute set names an optional extra layout, and -1 means it is absent.
		// It is read before inflateLayout runs, because inflateLayout checks it.
		additionalLayoutRes = a.getResourceId(0, -1);
		a.recycle();

		inflateLayout();

		numberInput = (IOEditText) findViewById(R.id.numberInput);
		numberInput.addTextChangedListener(new NumberInputWatcher());
		numberInput.setOnFocusChangeListener(new FocusChangeListener(
				this));

		numberInput
				.setEditTextTouchListener(new SliderFocusListener(
						this));

		seekBar = (SeekBar) findViewById(R.id.seekBar);
		seekBar.setOnSeekBarChangeListener(new SliderSeekBarListener());

		inputInfo = (TextView) findViewById(R.id.input_info);

		// findViewById returns null when the inflated layout has no input_info view, so this
		// lookup is optional.
		if (inputInfo != null) {
			// sets the default info text to gone
			inputInfo.setVisibility(GONE);
		}
		// A max of 0 skips every step in setMaxValue, so this only records 0. A real max comes
		// from a later call.
		setMaxValue(0);
		actualMaxValue = -1;
	}

	public void inflateLayout() {
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflateContent(layoutInflater);

		if (additionalLayoutRes != -1) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.additionalInfo);
			// The extra layout is inflated into the additionalInfo container, which is then made
			// visible.
			layoutInflater.inflate(additionalLayoutRes, layout, true);
			layout.setVisibility(VISIBLE);
		}
	}

	public void inflateContent(LayoutInflater layoutInflater) {
		layoutInflater
				.inflate(R.layout.component_custom_slider_layout, this, true);
	}

	public int getActualMaxValue() {
		return actualMaxValue;
	}

	public int getMaxValue() {
		return maxValue;
	}

	public EditText getNumberInput() {
		return numberInput;
	}

	public int getValue() {
		// Reads the bar's progress, not currentValue. The two match after the watcher runs, but
		// setValue also writes the bar directly.
		return seekBar.getProgress();
	}

	public void setActualMaxValue(final int actualMaxValue) {
		// The limit is clamped to maxValue: with maxValue 10, a value of 25 becomes 10 and a value
		// of 4 stays 4.
		final int actualMax = actualMaxValue > maxValue ? maxValue
				: actualMaxValue;
		// maxIsOne is only ever set to true in this class. No code here sets it back to false.
		if (actualMax == 1) {
			maxIsOne = true;
		}
		// The field is reset to 0 while the old limit is still stored. The watcher therefore sees
		// 0, which passes any limit.
		numberInput.setText("0");
		this.actualMaxValue = actualMax;
	}

	/**
	 * Set actual max value, but also set the value of the numberInput to
	 * currentValue
	 */
	public void setActualMaxValueWithCurrent(final int actualMaxValue) {
		final int actualMax = actualMaxValue > maxValue ? maxValue
				: actualMaxValue;
		if (actualMax == 1) {
			maxIsOne = true;
		}
		// Here the limit is stored before the text is set, so the watcher clamps currentValue
		// against the new limit. Example: limit 5 with currentValue 8 shows 8, which the watcher
		// clamps to 5.
		this.actualMaxValue = actualMax;
		numberInput.setText(String.valueOf(currentValue));
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Both children are switched along with the layout itself, so a disabled slider accepts
		// neither drags nor typing.
		seekBar.setEnabled(enabled);
		numberInput.setEnabled(enabled);
		super.setEnabled(enabled);
	}

	public void setInputInfoText(String text) {
		inputInfo.setText(text);
		inputInfo.setVisibility(VISIBLE);
	}

	public void setMaxValue(final int maxValue) {
		this.maxValue = maxValue;
		final int maxVal = maxValue;
		if (maxVal != 0) {
			final int tempCurrentValue = currentValue;
			measuringInput = true;
			// Puts the largest number in the field so the unspecified measure below returns the
			// width that number needs.
			numberInput.setText(String.valueOf(maxVal));
			measuringInput = false;
			numberInput.measure(View.MeasureSpec.UNSPECIFIED,
					View.MeasureSpec.UNSPECIFIED);
			int width = numberInput.getMeasuredWidth();
			int height = numberInput.getMeasuredHeight();

			// The laid-out width and height stay 0 before the first layout pass, so the fixed size
			// is applied only after the view is laid out.
			if (numberInput.getWidth() > 0 && numberInput.getHeight() > 0) {
				ViewGroup.LayoutParams params = numberInput.getLayoutParams();
				params.width = width;
				params.height = height;
				numberInput.setLayoutParams(params);
			}
			// Restores the current value. This triggers the watcher, which clamps the value and
			// updates the bar.
			numberInput.setText(String.valueOf(tempCurrentValue));
			seekBar.setMax(maxVal);
			if (maxVal == 1) {
				maxIsOne = true;
			}
		}
	}

	public void setOnSliderValueChangedListener(
			CustomSlider.OnSliderValueChangedListener valueChangeListener) {
		sliderValueListener = valueChangeListener;
	}

	public void setValue(int currentValue) {
		// The text goes through the watcher, which clamps the value and notifies the listener. The
		// bar is then set to the raw value, and onProgressChanged pulls it back down if it is
		// above actualMaxValue.
		numberInput.setText(String.valueOf(currentValue));
		seekBar.setProgress(currentValue);
	}

	/**
	 * When true, a drag that brings the thumb's right edge to the bar's right edge commits the
	 * full limit, even if the progress is slightly below it.
	 */
	public boolean forceMaxOnThumb;

	public void setShouldForceMaxOnThumb(final boolean force) {
		forceMaxOnThumb = force;
	}

	public final class SliderSeekBarListener implements
			SeekBar.OnSeekBarChangeListener {
		@Override
		public final void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Clamps the bar to actualMaxValue. Example: with a limit of 7, dragging to 9 resets
			// the bar to 7 and the text shows 7.
			int newActualVal = actualMaxValue;
			if (newActualVal != -1) {
				if (progress > newActualVal) {
					seekBar.setProgress(newActualVal);
					progress = actualMaxValue;
				}
			}
			final boolean touch = fromUser;
			// Only user drags write the text. The watcher's own setProgress call arrives here with
			// fromUser false, so it does not loop back into the text.
			if (touch) {
				// snap to the actual max when the thumb reaches the right edge
				if (forceMaxOnThumb
						&& seekBar.getThumb().getBounds().right >= (seekBar
								.getRight())) {
					progress = actualMaxValue != -1 ? actualMaxValue : maxValue;
				}
				IOEditText numInput = numberInput;
				numInput.setText(String.valueOf(progress));
			}
		}

		@Override
		public final void onStartTrackingTouch(SeekBar seekBarArg0) {
			// When the max is 1, touching the bar toggles the value: 1 becomes 0 and 0 becomes 1,
			// and the text is updated to match.
			if (maxIsOne) {
				int newMaxVal = actualMaxValue;
				if (newMaxVal == -1) {
					newMaxVal = maxValue;
				}
				if (newMaxVal == 1) {
					if (seekBarArg0.getProgress() == newMaxVal) {
						seekBarArg0.setProgress(0);
						newMaxVal = 0;
					} else {
						seekBarArg0.setProgress(newMaxVal);
					}
					numberInput.setText(String.valueOf(newMaxVal));
				}
			}
			final View numInput = numberInput;
			final InputMethodManager imm = (InputMethodManager) CustomSlider.this
					.getContext().getSystemService(
							android.content.Context.INPUT_METHOD_SERVICE);
			if (numInput != null) {
				// Hides the soft keyboard once the user starts dragging the bar.
				imm.hideSoftInputFromWindow(numInput.getWindowToken(), 0);
			}
		}

		@Override
		public final void onStopTrackingTouch(SeekBar seekBarArg0) {
		}
	}

	public final class NumberInputWatcher implements TextWatcher {
		public final void afterTextChanged(Editable s) {
			// Returns early during setMaxValue's measuring, so that temporary text is never
			// committed as a value.
			if (measuringInput) {
				return;
			}
			int value = 0;
			final String numInput = s.toString();
			try {
				// try to parse the string to int
				// case when the value is an empty string
				if ("".equals(numInput)) {
					// Empty text counts as 0, but the field is left empty rather than showing 0.
					value = 0;
				} else if (numInput.matches("0.*") && numInput.length() > 1) {
					// Drops one leading zero: "05" is set back as "5". That re-runs this watcher
					// for "5" before the outer call continues. The outer call then finds
					// currentValue already at 5 and does not notify a second time.
					final String strWithoutZero = numInput.substring(1);
					numberInput.setText(strWithoutZero);
					value = Integer.parseInt(strWithoutZero);
				} else {
					value = Integer.parseInt(numInput);
				}
			} catch (final NumberFormatException numberFormatException) {
				// if it's a bad input, falls back to
				// default value
				// ie. the actualMaxValue or the maxValue
				final int actualMax = actualMaxValue;
				final int max = maxValue;

				// Text that does not parse as an int, such as a number beyond the int range, is
				// replaced by the upper limit. That is actualMaxValue when set, otherwise
				// maxValue.
				value = actualMax != -1 ? actualMax : max;
				numberInput.setText(String.valueOf(value));
				numberFormatException.printStackTrace();
			}
			// Caps the value at the active limit and writes the capped number back into the field.
			if (actualMaxValue == -1) {
				if (value > maxValue) {
					value = maxValue;
					numberInput.setText(String.valueOf(value));
				}
			} else {
				if (value > actualMaxValue) {
					value = actualMaxValue;
					numberInput.setText(String.valueOf(value));
				}
			}
			// checking to see if value hasn't remain the same
			if (currentValue != value) {
				// Only a real change updates the bar and notifies the listener. This also stops
				// the nested calls caused by setText above from repeating the work.
				currentValue = value;
				seekBar.setProgress(value);
				if (sliderValueListener != null) {
					sliderValueListener.onValueChanged(value);
				}
			}
			// move cursor to the last character
			final IOEditText inputification = numberInput;
			// Moves the cursor to the end after every edit, including edits the watcher made
			// itself.
			inputification.setSelection(inputification.getText().length());
		}

		public final void beforeTextChanged(CharSequence s, int start,
				int count, int after) {
		}

		public final void onTextChanged(CharSequence s, int start,
				int before, int count) {
		}
	}

	public void setGetSliderInstanceOnAction(
			SliderInstanceCallback getSliderInstanceOnAction) {
	}

	public interface OnSliderValueChangedListener {
		void onValueChanged(int newValue);
	}

	public interface SliderInstanceCallback {
	}

}
