/*
 * Global layout listener that computes a footer offset for the wheel of fortune purchase listener.
 * On the first layout pass it stores the offset and then unregisters itself.
 */
package app.dailyquests.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import view.GlobalLayoutObserver;

public final class FooterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final WheelOfFortuneFragment.PurchaseListener owner;
	public final ViewGroup container;
	public final View anchorView;
	public final View dividerView;
	public final GlobalLayoutObserver callback;

	public FooterLayoutListener(WheelOfFortuneFragment.PurchaseListener owner,
								ViewGroup container,
								View anchorView,
								View dividerView,
								GlobalLayoutObserver callback) {
		this.owner = owner;
		this.container = container;
		this.anchorView = anchorView;
		this.dividerView = dividerView;
		this.callback = callback;
	}

	@Override
	public void onGlobalLayout() {
		// Example: a container bottom of 1200 px, an anchor of 200 px and a divider of 4 px give
		// an offset of 996.
		owner.offset = container.getBottom() - anchorView.getHeight() - dividerView.getHeight();
		// The listener is removed only while the observer is alive, since a dead observer cannot
		// be used.
		if (callback.observer.isAlive())
			callback.removeListener(this);
	}
}
