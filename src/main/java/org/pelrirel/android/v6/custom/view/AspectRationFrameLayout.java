/*
 * Works out the frame's height from its width and aspectRatio before the normal FrameLayout
 * measure runs. setAspectRatio stores the ratio and requests a new layout so that the new ratio
 * takes effect.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame whose height follows its width by a width-to-height ratio; 0 measures normally.
 */
public class AspectRationFrameLayout extends FrameLayout {
    public float aspectRatio;

    public AspectRationFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ratio of zero or below skips this step, and both specs pass through unchanged.
        if (aspectRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, a width of 300 and a ratio of 1.5 give an exact height of 200. The cast
            // truncates, so a ratio of 1.6 gives 187.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / aspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
