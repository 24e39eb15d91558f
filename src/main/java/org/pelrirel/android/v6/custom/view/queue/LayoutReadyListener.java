/*
 * Called on global layout for a slot whose emptySlot had no size yet: it marks the item laid out
 * and posts its animation runnable unless detach has nulled it.
 */
package org.pelrirel.android.v6.custom.view.queue;

import android.view.ViewTreeObserver;

public final class LayoutReadyListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	public final BaseQueueItem item;

	public LayoutReadyListener(BuildQueueItem item) {
		this.item = item;
	}

	@Override
	public final void onGlobalLayout() {
		item.laidOut = true;
		if (item.playTask != null) {
			item.post(item.playTask);
		}
	}
}
