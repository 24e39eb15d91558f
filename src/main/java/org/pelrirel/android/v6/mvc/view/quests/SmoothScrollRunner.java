/*
 * Runnable that starts the given SnapToStartScroller on the fragment's list layout manager when
 * run, so the list must have a layout manager by then.
 */
package org.pelrirel.android.v6.mvc.view.quests;

import androidx.recyclerview.widget.RecyclerView;

public final class SmoothScrollRunner implements Runnable {
	public final RecyclerView.SmoothScroller scroller;
	public final QuestsListFragment holder;

	public SmoothScrollRunner(QuestsListFragment fragment, SnapToStartScroller scroller) {
		this.holder = fragment;
		this.scroller = scroller;
	}

	@Override
	public final void run() {
		holder.recyclerView.getLayoutManager().startSmoothScroll(scroller);
	}
}
