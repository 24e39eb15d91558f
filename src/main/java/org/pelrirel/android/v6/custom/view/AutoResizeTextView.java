/*
 * Measures normally, then lowers the text size one pixel at a time while the whole text is wider
 * than the content width. It stops at minTextSize, converted from sp to pixels. A second measure
 * runs only when the size changed.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line title that shrinks its text until it fits its width, down to the minimum size (sp).
 */
public class AutoResizeTextView extends TextView {
    public float minTextSize;

    public AutoResizeTextView(Context context) {
        super(context);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float minSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minTextSize, getResources().getDisplayMetrics());
        int available = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        CharSequence text = getText();
        boolean shrunk = false;
        // Each step needs a full pixel of room above the minimum, so 13.5px against a 13px minimum
        // stops there. A minTextSize of 0 or a width of 0 or less skips shrinking.
        while (minTextSize > 0 && available > 0 && getTextSize() - 1 >= minSizePx
                && getPaint().measureText(text, 0, text.length()) > available) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - 1);
            shrunk = true;
        }
        if (shrunk) {
            // Measures again so the measured height fits the smaller text.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
