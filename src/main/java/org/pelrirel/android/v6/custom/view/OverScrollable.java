/*
 * Contract for a view that can bounce past its scroll range: a maximum bounce distance, one scroll
 * axis and an over-scroll hook.
 */
package org.pelrirel.android.v6.custom.view;

public interface OverScrollable {

    int getMaxBouncing();

    ScrollDirection getDirection();

    boolean overScrollBy2(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);

    boolean canOverScroll();

    enum ScrollDirection {
        HORIZONTAL, VERTICAL
    }
}
