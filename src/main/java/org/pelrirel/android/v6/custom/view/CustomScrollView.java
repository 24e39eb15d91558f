/*
 * Vertical ScrollView that hands over-scroll handling to an OverScrollHelper and reports each
 * scroll position change to one optional listener. initScrollView runs from both constructors: it
 * reads the bounce limit, tints the glow, creates the helper and sets up the fading edges.
 * overScrollBy goes through the helper when one exists, while overScrollBy2 always calls the
 * platform version directly and skips the helper.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import org.pelrirel.android.seasons.R;

public class CustomScrollView extends ScrollView implements OverScrollable {

    public int maxBouncing;
    public ScrollListener listener;
    public OverScrollHelper overScrollDelegate;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollView();
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollView();
    }

    public final void initScrollView() {
        setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);
        // The bounce limit is in pixels. The same value is passed to the helper and returned by
        // getMaxBouncing.
        maxBouncing = getContext().getResources().getDimensionPixelSize(R.dimen.dp70);
        OverScrollHelper.applyGlowTint(getResources());
        overScrollDelegate = new OverScrollHelper(this, maxBouncing);
        setVerticalFadingEdgeEnabled(true);
        int size = getResources().getDimensionPixelOffset(R.dimen.scroll_fading_edge_size);
        // With clipping to padding turned off, content keeps drawing inside the padding area while
        // it scrolls.
        setClipToPadding(false);
        setFadingEdgeLength(size);
    }

    public final void scrollToBottom() {
        // Combines the top and bottom padding, so the visible content height is the view height
        // minus both paddings.
        int paddingBottom = getPaddingBottom() + getPaddingTop();
        int bottomPosition = getHeight() - paddingBottom;
        // Scrolls by the gap between the current position and the last reachable one. Example:
        // height 500, paddings 10 and 10, child 1200 tall and scrollY 100 give 1200 - 480 = 720,
        // so it scrolls by 620. Math.max stops the target going negative when the child fits. The
        // view needs at least one child.
        smoothScrollBy(0, Math.max(0, getChildAt(0).getHeight() - bottomPosition) - getScrollY());
    }

    @Override
    public ScrollDirection getDirection() {
        return ScrollDirection.VERTICAL;
    }

    @Override
    public final boolean canOverScroll() {
        return false;
    }

    @Override
    public int getMaxBouncing() {
        return maxBouncing;
    }

    @Override
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // The platform over-scroll is used only when no helper exists.
        if (overScrollDelegate != null) {
            return overScrollDelegate.applyOverScroll(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);
    }

    @Override
    public final boolean overScrollBy2(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                 int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);
    }

    @Override
    public final void onScrollChanged(int horizontalScroll, int verticalScroll, int oldHorizontalScroll, int oldVerticalScroll) {
        super.onScrollChanged(horizontalScroll, verticalScroll, oldHorizontalScroll, oldVerticalScroll);
        // Runs after the platform has updated the scroll position, so the listener can read the
        // new values from the view it receives.
        if (listener != null) {
            listener.onScrolled(this);
        }
    }

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    public interface ScrollListener {
        void onScrolled(View view);
    }
}
