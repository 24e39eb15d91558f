/*
 * A LinearSmoothScroller that moves at a third of the default speed and, vertically, scrolls only
 * as far as needed to bring the target row into view.
 */
package org.pelrirel.android.v6.mvc.view.quests;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class QuestSmoothScroller extends LinearSmoothScroller {

    public QuestSmoothScroller(Context context) {
        super(context);
    }

    // scrolls three times slower than the default
    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return super.calculateSpeedPerPixel(displayMetrics)*3;
    }

    /**
     * SNAP_TO_ANY aligns whichever edge is nearer, so a partly visible target moves the shortest
     * distance.
     */
    @Override
    public final int getVerticalSnapPreference() {
        return SNAP_TO_ANY;
    }
}
