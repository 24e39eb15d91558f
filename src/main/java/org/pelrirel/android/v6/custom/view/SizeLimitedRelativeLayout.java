/*
 * RelativeLayout that caps its measured height and width at pixel limits read from style
 * attributes (index 0 height, index 1 width, -1 when absent). onMeasure swaps each capped
 * dimension's spec for an AT_MOST spec before RelativeLayout measures its children. The setters
 * change the caps later without triggering a new layout.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import attrs.StyleAttributes;

public class SizeLimitedRelativeLayout extends RelativeLayout {

    public int maxWidthPx = -1;

    public int maxHeightPx = -1;

    public SizeLimitedRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SizeLimitedRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // defStyle is passed as the default style attribute, so a theme style can supply the caps
        // as well as the XML.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleAttributes.attrSetI, defStyle, 0);

        maxHeightPx = typedArray.getDimensionPixelSize(0, -1);
        maxWidthPx = typedArray.getDimensionPixelSize(1, -1);

        typedArray.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only positive limits apply, and they replace the parent's spec with AT_MOST; each also
        // stays within the parent's size.
        if (maxHeightPx > 0) {
            int heightLimit = maxHeightPx;
            // Example: a width cap of 400 with parent AT_MOST 350 gives AT_MOST 350. With parent
            // UNSPECIFIED the size is ignored and the spec becomes AT_MOST 400.
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                heightLimit = Math.min(heightLimit, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightLimit, MeasureSpec.AT_MOST);
        }

        if (maxWidthPx > 0) {
            int widthLimit = maxWidthPx;
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                widthLimit = Math.min(widthLimit, MeasureSpec.getSize(widthMeasureSpec));
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthLimit, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getMaxWidthPx() {
        return maxWidthPx;
    }

    /**
     * Only stores the value; the cap applies when the view is next measured.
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
