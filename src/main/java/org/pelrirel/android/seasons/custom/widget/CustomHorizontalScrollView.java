/*
 * A horizontal scroll view that limits horizontal over-scroll to a fixed distance and forwards
 * each scroll change to an optional listener. overScrollBy swaps the caller's horizontal limit for
 * maxOverScrollX, which is read from resources once at construction.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import org.pelrirel.android.seasons.R;

public class CustomHorizontalScrollView extends HorizontalScrollView {

    private int maxOverScrollX;
    private OnScrollChangedListener scrollListener;

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollView();
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollView();
    }

    public CustomHorizontalScrollView(Context context) {
        super(context);
        initScrollView();
    }

    private void initScrollView() {
        // The dp30 dimension converted to pixels. It is used as the horizontal over-scroll limit
        // in overScrollBy.
        maxOverScrollX = getContext().getResources().getDimensionPixelSize(R.dimen.dp30);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // The listener is called after the superclass has handled the change. With no listener
            // set, nothing more happens.
            scrollListener.onScrollChanged2(l, t, oldl, oldt);
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollRangeX, int maxOverScrollRangeY, boolean isTouchEvent) {
        // Only the horizontal limit is replaced, and the vertical limit passes through unchanged.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollRangeY, isTouchEvent);
    }

    /**
     * Receives the new and the previous left and top scroll positions after each change.
     */
    public interface OnScrollChangedListener {

        @SuppressWarnings("UnusedParameters")
        void onScrollChanged2(int l, int t, int oldl, int oldt);
    }
}
