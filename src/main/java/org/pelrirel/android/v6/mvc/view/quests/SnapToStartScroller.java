/*
 * Smooth scroller that, vertically, aligns the target item's top with the top of the list.
 */
package org.pelrirel.android.v6.mvc.view.quests;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SnapToStartScroller extends LinearSmoothScroller {

	public SnapToStartScroller(Context context) {
		super(context);
	}

	@Override
	public final int getVerticalSnapPreference() {
		return SNAP_TO_START;
	}
}
