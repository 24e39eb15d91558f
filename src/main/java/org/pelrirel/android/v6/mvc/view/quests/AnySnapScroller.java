/*
 * Smooth scroller whose vertical snap is SNAP_TO_ANY: it scrolls only as far as needed to bring
 * the target item into view.
 */
package org.pelrirel.android.v6.mvc.view.quests;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class AnySnapScroller extends LinearSmoothScroller {

    public AnySnapScroller(Context context) {
        super(context);
    }

    @Override
    public final int getVerticalSnapPreference() {
        return SNAP_TO_ANY;
    }
}
