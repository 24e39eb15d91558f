package org.pelrirel.android.v6.custom.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * The platform number picker, stepped from outside by arrow buttons, and optionally at least as
 * wide as its widest displayed text.
 */
public class NumberPicker extends android.widget.NumberPicker {
    public OnValueChangeListener valueChangeListener;
    public boolean shouldMeasureString;

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnValueChangedListener(OnValueChangeListener listener) {
        super.setOnValueChangedListener(listener);
        valueChangeListener = listener;
    }

    public void setShouldMeasureString(boolean shouldMeasureString) {
        this.shouldMeasureString = shouldMeasureString;
        requestLayout();
    }

    /** Moves one step down (increment) or up, as a tap on the wheel would. */
    public void changeValueByOne(boolean increment) {
        setValueInternal(getValue() + (increment ? 1 : -1), true);
    }

    /** Sets the value (kept in range unless the wheel wraps) and optionally tells the listener. */
    public void setValueInternal(int value, boolean notifyChange) {
        int previous = getValue();
        if (getWrapSelectorWheel()) {
            int count = getMaxValue() - getMinValue() + 1;
            value = getMinValue() + Math.floorMod(value - getMinValue(), count);
        } else {
            value = Math.max(getMinValue(), Math.min(getMaxValue(), value));
        }
        setValue(value);
        if (notifyChange && valueChangeListener != null && previous != value) {
            valueChangeListener.onValueChange(this, previous, value);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        String[] values = getDisplayedValues();
        if (!shouldMeasureString || values == null || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        Paint paint = new Paint();
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 18);
        float widest = 0;
        for (String value : values) {
            widest = Math.max(widest, paint.measureText(value));
        }
        int width = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        if (width > getMeasuredWidth()) {
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), getMeasuredHeight());
        }
    }
}
