/*
 * After the buttons container's next layout, waits 1200 ms on the fragment's handler and then
 * scrolls the fragment's scroll view to its bottom.
 */
package app.tavern;

import android.view.ViewTreeObserver;

public final class ScrollDelayedLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final BuyTicketsFragment fragment;
	
	public ScrollDelayedLayoutListener(BuyTicketsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onGlobalLayout() {
    	fragment.handler.postDelayed(new Runnable() {
			@Override
			public final void run() {
				fragment.scrollView.scrollToBottom();
			}
		}, 1200L);
    }
}
