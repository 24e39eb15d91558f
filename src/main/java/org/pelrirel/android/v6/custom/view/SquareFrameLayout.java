/*
 * Measures the frame as a square by passing the width spec as the height spec as well.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame as high as it is wide.
 */
public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, an exact 120-pixel width spec makes the frame 120 by 120.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
