/*
 * Global-layout listener that stays registered until its view has a non-zero width or height. It
 * then passes that size to the callback and removes itself. Both view and callback are held
 * weakly. If the view is collected, the listener never fires and never unregisters. A collected
 * callback is skipped, but the listener still removes itself.
 */
package org.pelrirel.android.v6.util;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class ViewSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final WeakReference<View> viewRef;
	public final WeakReference<ViewUtils2.SizeCallback> listenerRef;

	public ViewSizeListener(
			WeakReference<View> viewRef,
			WeakReference<ViewUtils2.SizeCallback> listenerRef) {

		this.viewRef = viewRef;
		this.listenerRef = listenerRef;
	}

	@Override
	public final void onGlobalLayout() {
		final View view = (viewRef != null) ? viewRef.get() : null;
		if (view != null && (view.getWidth() != 0 || view.getHeight() != 0)) {
			if (listenerRef != null) {
				final ViewUtils2.SizeCallback callback = listenerRef.get();
				if (callback != null) {
					callback.onSizeAvailable(view.getWidth(), view.getHeight());
				}
			}
			final ViewTreeObserver observer = view.getViewTreeObserver();
			observer.removeOnGlobalLayoutListener(this);
		}
	}
}
