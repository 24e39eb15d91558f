/*
 * FrameLayout that caps its measured height and width at limits read from style attributes (index
 * 0 height, index 1 width). -1, and any other non-positive value, means no cap. onMeasure rewrites
 * each capped dimension's spec to AT_MOST of the smaller of the cap and the parent's size, then
 * measures as usual.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import attrs.StyleAttributes;

public class SizeLimitedFrameLayout extends FrameLayout {

    public int maxWidthPx = -1;

    public int maxHeightPx = -1;

    public SizeLimitedFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SizeLimitedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleAttributes.attrSetI, defStyleAttr, 0);

        maxHeightPx = typedArray.getDimensionPixelSize(0, -1);
        // A missing attribute yields -1, leaving that dimension uncapped.
        maxWidthPx = typedArray.getDimensionPixelSize(1, -1);

        typedArray.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeightPx != -1 && maxHeightPx > 0) {
            // Example with a cap of 300: parent EXACTLY 500 gives AT_MOST 300, parent AT_MOST 200
            // gives AT_MOST 200, and parent UNSPECIFIED gives AT_MOST 300 because it has no usable
            // size.
            int heightLimit = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? maxHeightPx : Math.min(maxHeightPx, MeasureSpec.getSize(heightMeasureSpec));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightLimit, MeasureSpec.AT_MOST);
        }

        if (maxWidthPx != -1 && maxWidthPx > 0) {
            int widthLimit = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? maxWidthPx : Math.min(maxWidthPx, MeasureSpec.getSize(widthMeasureSpec));
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthLimit, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getMaxWidthPx() {
        return maxWidthPx;
    }

    /**
     * The setters only store the value and request no layout, so a new cap takes effect on the
     * next measure pass.
     */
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
