/*
 * Global layout listener that records the anchor view's Y position as the holder's scroll offset,
 * with negative positions clamped to 0 (for example -40 becomes 0). It then unregisters itself.
 */
package app.dailyquests.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import view.GlobalLayoutObserver;

public final class ScrollPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final WheelOfFortuneFragment.Controller holder;
	public final GlobalLayoutObserver callback;

	public ScrollPositionListener(WheelOfFortuneFragment.Controller holder, GlobalLayoutObserver callback) {
		this.holder = holder;
		this.callback = callback;
	}

	@Override
	public void onGlobalLayout() {
		// A null holder or anchor leaves the previous offset unchanged, but the listener is still
		// removed.
		if (holder != null) {
			View anchor = holder.anchor;
			if (anchor != null) {
				float scroll = anchor.getY();
				if (scroll < 0) scroll = 0;

				holder.scrollOffset = scroll;
			}
		}
		if (callback.observer.isAlive())
			callback.removeListener(this);
	}
}
