/*
 * Scroll view that caps its measured height and width at pixel limits read from style attributes
 * (index 0 height, index 1 width, -1 when absent). Unlike a min-with-parent approach, onMeasure
 * ignores the parent's size entirely: any positive cap replaces that dimension's spec outright.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import attrs.StyleAttributes;

public class SizeLimitedScrollView extends CustomScrollView {

    public int maxWidthPx = -1;

    public int maxHeightPx = -1;

    public SizeLimitedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SizeLimitedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleAttributes.attrSetI, defStyle, 0);

        maxHeightPx = typedArray.getDimensionPixelSize(0, -1);
        maxWidthPx = typedArray.getDimensionPixelSize(1, -1);

        typedArray.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeightPx > 0) {
            // Example: parent EXACTLY 200 with a cap of 500 passes AT_MOST 500 to
            // CustomScrollView, so the parent's 200 is not applied here.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST);
        }
        if (maxWidthPx > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidthPx, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getMaxWidthPx() {
        return maxWidthPx;
    }

    public void setMaxWidthPx(int maxWidthPx) {
        this.maxWidthPx = maxWidthPx;
    }

    public int getMaxHeightPx() {
        return maxHeightPx;
    }

    public void setMaxHeightPx(int maxHeightPx) {
        this.maxHeightPx = maxHeightPx;
    }

}
