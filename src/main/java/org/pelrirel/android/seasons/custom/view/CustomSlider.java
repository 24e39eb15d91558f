/*
 * A numeric picker that pairs a SeekBar with an EditText, where the text field is the one place
 * values are checked and published. Dragging the bar and tapping the min or max labels write text
 * through setCurrentValue. InputWatcher then parses that text, strips leading zeros, caps it at
 * actualMaxValue, moves the bar and notifies both listeners. setMaxValue sets the bar's range and,
 * until setActualMaxValue is called, the cap as well. When the watcher rewrites the text itself it
 * raises ignoreTextChange, so the nested callback that follows only restores the cursor.
 */
package org.pelrirel.android.seasons.custom.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.b.a.d.b_2;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.view.BaseView;

public class CustomSlider extends RelativeLayout implements View.OnClickListener {

    /**
     * Receives the slider itself, the new value and the object given to setDataBinding, passed
     * back unchanged.
     */
    public interface OnSliderValueListener {
        void onSliderChanged(CustomSlider slider, int progress, BaseView<? extends b_2, ? extends BasePresenter> dataBinding);
    }

    public interface OnValueListener {
        void onValueChanged(int progress);
    }

    private SeekBar seekBar;
    private TextView maxValueView;
    private TextView minValueView;
    EditText inputField;
    /**
     * Bounds of the first thumb set; every later thumb is given the same bounds, so replacement
     * drawables keep that size.
     */
    private Rect thumbBounds;
    private OnValueListener valueListener;
    private OnSliderValueListener sliderListener;
    /**
     * Upper limit for typed or dragged values, at most getMaxValue(); it follows the bar's max
     * until actualMaxSet becomes true.
     */
    private int actualMaxValue;
    private boolean actualMaxSet;
    /**
     * Raised just before the watcher calls setText itself; the nested afterTextChanged sees it,
     * restores cursorPosition and clears it instead of reprocessing the text.
     */
    private boolean ignoreTextChange;
    private BaseView<? extends b_2, ? extends BasePresenter> dataBinding;
    /**
     * Caret position read before a watcher rewrite and shifted by adjustCursor, so the caret stays
     * inside the shorter text.
     */
    private int cursorPosition;

    public void setThumb(Drawable thumb) {
        if (thumbBounds != null) {
            thumb.setBounds(thumbBounds);
        }
        thumbBounds = thumb.getBounds();
        seekBar.setThumb(thumb);
    }

    public void setListener(OnValueListener listener) {
        valueListener = listener;
    }

    public CustomSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
        initViews();
    }

    private void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.component_custom_slider, this, true);
    }

    public void setNumberInputMinEms(int ems) {
        inputField.setMinEms(ems);
    }

    private void initViews() {

        seekBar = (SeekBar) findViewById(R.id.custom_seek_bar);

        // In a layout editor preview nothing below runs, so the field, labels and listeners stay
        // unset.
        if (isInEditMode()) {
            return;
        }

        seekBar.setOnSeekBarChangeListener(new SeekBarListener());
        // The max starts at 0, so only 0 is accepted until setMaxValue widens the range.
        seekBar.setMax(0);
        if (DeviceUtils.supportsSplitTrack()) {
        	seekBar.setSplitTrack(false);
        }

        inputField = (EditText) findViewById(R.id.custom_seek_bar_input);
        inputField.addTextChangedListener(new InputWatcher());
        inputField.setOnFocusChangeListener(new FocusLossListener());
        inputField.setOnEditorActionListener(new EditorActionHandler(this));

        // Each label's parent is raised above its siblings, and a click on either label resets the
        // value as onClick describes.
        maxValueView = (TextView) findViewById(R.id.custom_seek_bar_max_value);
        maxValueView.setOnClickListener(this);
        ((View) maxValueView.getParent()).bringToFront();
        minValueView = (TextView) findViewById(R.id.custom_seek_bar_min_value);
        minValueView.setOnClickListener(this);
        ((View) minValueView.getParent()).bringToFront();

        // The watcher is already attached at this point, so this sets the bar to 0 as well as the
        // text.
        setCurrentValue(0);
    }

    public void setValuesVisibility(boolean visible) {
        RelativeLayout valuesLayout = (RelativeLayout) findViewById(R.id.custom_seek_bar_info_layout);
        TextView minValue = (TextView) valuesLayout.findViewById(R.id.custom_seek_bar_min_value);
        TextView maxValue =  (TextView) valuesLayout.findViewById(R.id.custom_seek_bar_max_value);
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        minValue.setVisibility(visibility);
        minValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.invisible_text_size));
        maxValue.setVisibility(visibility);
        maxValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.invisible_text_size));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.custom_seek_bar_min_value:
                setCurrentValue(0);
                break;
            case R.id.custom_seek_bar_max_value:
                // Goes through the text field, so the watcher caps this at actualMaxValue when
                // that is lower than the max.
                setCurrentValue(getMaxValue());
                break;
        }
    }

    public void setMaxValue(int maxValue) {
        int previousValue = getCurrentValue();
        // Negative maxima are treated as 0.
        if (maxValue >= 0) {
            seekBar.setMax(maxValue);
            maxValueView.setText(String.valueOf(maxValue));
        } else {
            seekBar.setMax(0);
            maxValueView.setText("0");
        }
        // Without an explicit cap, the cap follows the range.
        if (!actualMaxSet) {
            actualMaxValue = getMaxValue();
        }
        // SeekBar clamps progress to a lowered max, so the field is rewritten to match; e.g.
        // progress 80 and setMaxValue(50) leave progress 50 and the field shows 50.
        if (getCurrentValue() < previousValue) {
            setCurrentValue(getCurrentValue());
        }
    }

    public int getMaxValue() {
        return seekBar.getMax();
    }

    public void setActualMaxValue(int actualMaxValue) {
        // Negative values leave the cap unchanged and values above the range are clamped, e.g. max
        // 50 and 80 give 50; either way the cap is marked explicit, so later setMaxValue calls no
        // longer overwrite it.
        if (actualMaxValue >= 0) {
            if (actualMaxValue <= getMaxValue()) {
                this.actualMaxValue = actualMaxValue;
            } else {
                this.actualMaxValue = getMaxValue();
            }
        }

        actualMaxSet = true;
    }

    public int getActualMaxValue() {
        return actualMaxValue;
    }

    public void setCurrentValue(int currentValue) {
        // Negative values are ignored; otherwise only the text changes, and InputWatcher does the
        // capping, bar update and notification.
        if (currentValue >= 0) {
            inputField.setText(String.valueOf(currentValue));
        }
    }

    public int getCurrentValue() {
        return seekBar.getProgress();
    }

    /**
     * Used only when the watcher shortens the text: the caret moves back one place, but not below
     * 0, and then no further right than the new length; e.g. "0012" with the caret at 4 becomes
     * "12", the caret goes to 3 and is capped to 2.
     */
    private void adjustCursor(String originalInput, int value) {
        int originalLength = originalInput.length();

        int newLength = String.valueOf(value).length();
        if (originalLength > newLength) {
            int minusCursorStep = 1;
            if ((cursorPosition - minusCursorStep) >= 0) {
                cursorPosition -= minusCursorStep;
                if (cursorPosition > newLength) {
                    cursorPosition = newLength;
                }
            }
        }
    }

    public SeekBar getSeekbar() {
        return seekBar;
    }

    public EditText getEditText() {
        return inputField;
    }

    final void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing is hidden when no view is given.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // The back key is seen here before the input method consumes it, so the field loses focus
        // and FocusLossListener can refill an empty field with 0.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            inputField.clearFocus();
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public void setInputFieldVisibility(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        inputField.setVisibility(visibility);
    }

    private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                boolean fromUser) {
            // Only user drags are echoed into the field; the watcher's own setProgress calls
            // arrive with fromUser false, so the two do not loop.
            if (fromUser) {
                setCurrentValue(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Focusing and then clearing focus makes the field lose focus, which runs
            // FocusLossListener, before the keyboard is hidden.
            inputField.requestFocus();
            inputField.clearFocus();
            hideKeyboard(seekBar);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    private class InputWatcher implements TextWatcher {
        public void afterTextChanged(Editable input) {
            // Second pass caused by the watcher's own setText: only the caret is restored.
            if (ignoreTextChange) {
                inputField.setSelection(cursorPosition);
                ignoreTextChange = false;
            } else {
                // The caret is captured before any rewrite so adjustCursor can shift it.
                cursorPosition = inputField.getSelectionStart();

                String originalInput = input.toString();
                // An empty field counts as 0.
                int value = originalInput.equals("") ? 0 : Integer.parseInt(originalInput);

                // Leading zeros are removed by rewriting the text, e.g. "007" becomes "7";
                // ignoreTextChange absorbs the nested callback from that rewrite.
                if (originalInput.startsWith("0") && input.length() > 1){
                    ignoreTextChange = true;
                    adjustCursor(originalInput, value);
                    inputField.setText(String.valueOf(value));
                }

                // Values above the cap are replaced by the cap, e.g. cap 100 and "150" become
                // "100"; this can follow the leading-zero rewrite in the same pass, and each
                // setText raises its own flag.
                if (value > actualMaxValue) {
                    ignoreTextChange = true;
                    value = actualMaxValue;
                    adjustCursor(originalInput, value);
                    inputField.setText(String.valueOf(value));
                }
                // The bar and both listeners get the final, capped value, even when the text was
                // rewritten above.
                seekBar.setProgress(value);
                if (valueListener != null) {
                    valueListener.onValueChanged(value);
                }
                if (sliderListener != null){
                    sliderListener.onSliderChanged(CustomSlider.this, value, dataBinding);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                int arg3) {
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                int arg3) {
        }
    }

    public void setDataBinding(OnSliderValueListener listener,
                               BaseView<? extends b_2, ? extends BasePresenter> dataBinding) {
        sliderListener = listener;
        this.dataBinding = dataBinding;
    }

    private class FocusLossListener implements OnFocusChangeListener {
        @Override
        public void onFocusChange(View sliderView, boolean hasFocus) {
            // On losing focus an empty field is refilled with 0, matching the 0 the watcher
            // already applied to empty text.
            if (!hasFocus) {
                String input = inputField.getText().toString();
                if (input.equals("")) {
                    inputField.setText("0");
                }
            }
        }
    }

    public void setSliderEnable(boolean enable){
        inputField.setEnabled(enable);
        seekBar.setEnabled(enable);
    }
}
