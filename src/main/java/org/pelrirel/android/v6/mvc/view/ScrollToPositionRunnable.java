/*
 * Runnable that smooth-scrolls a list fragment's ListView to a stored position only when that row
 * is above the first visible one or at or below the last visible one.
 */
package org.pelrirel.android.v6.mvc.view;

public final class ScrollToPositionRunnable implements Runnable {

	public final BaseListViewFragment fragment;
	public final int position;

	public ScrollToPositionRunnable(BaseListViewFragment fragment, int pos) {
		this.fragment = fragment;
		position = pos;
	}

	@Override
	public final void run() {
		if (fragment.listView.getFirstVisiblePosition() > position || fragment.listView.getLastVisiblePosition() <= position) {
			fragment.listView.smoothScrollToPosition(position);
		}
	}
}
