package org.pelrirel.android.v6.util;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * View helpers for cached child lookup and for waiting on a layout size.
 */
public final class ViewUtils2 {

	/**
	 * Method obtains the view with the given id from children of the given view
	 * in the right manner by caching the views on tag of the given view
	 * 
	 * @param id
	 *            - int - id of view
	 * @param view
	 *            - View - the parent view from which the view with the given id
	 *            can be found
	 * @return view with the given id - can be null if such view can not found
	 */
	public static <T extends View> T findChildView(int id, View view) {
		// Uses the parent's tag as the cache, so the parent's tag must not be used for anything
		// else; a tag of another type would throw ClassCastException.
		View result = null;
		if (view != null) {
		    SparseArray<View> cachedViews = (SparseArray<View>) view.getTag();
			if (cachedViews == null) {
				cachedViews = new SparseArray<>();
				view.setTag(cachedViews);
			}
			result = cachedViews.get(id);
			if (result == null) {
				result = view.findViewById(id);
				if (result == null) {
					Log.e(ViewUtils2.class.getSimpleName(),
							"Method: getChildWithHolderPattern -> Could not find a view with id: "
									+ id);
				}
				// A miss is cached too, so a child added later under the same id is not found from
				// this parent.
				cachedViews.put(id, result);
			}
		} else {
			Log.e(ViewUtils2.class.getSimpleName(),
					"Method: getChildWithHolderPattern -> Parameter view is null!");
		}
		return (T) result;
	}

	/**
	 * Callback interface to be used when view size is required.
	 */
	public interface SizeCallback {
		void onSizeAvailable(int width, int height);
	}

	/**
	 * Invokes the specified callback when the view is laid out.
	 * <p/>
	 * This method will in fact wait until any call of
	 * {@link android.view.ViewTreeObserver.OnGlobalLayoutListener#onGlobalLayout()} is undergone.
	 * <p/>
	 * If the view is already laid out, the listener is notified immediately.
	 *
	 * @param view The view for which to wait the layout to be undergone.
	 * @param callback The listener to be notified once the view is laid out.
	 */
	public static void runWhenLaidOut(@NonNull final View view, @NonNull final SizeCallback callback) {
		// Kept despite @NonNull so a null view from callers is ignored instead of crashing.
		if (view == null) {
			return;
		}

		final int width = view.getWidth();
		final int height = view.getHeight();

		// A size is considered available when either dimension is nonzero; a 0x0 view keeps
		// waiting.
		if (width != 0 || height != 0) {
			callback.onSizeAvailable(view.getWidth(), view.getHeight());
		} else {
			final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
			if (viewTreeObserver != null) {
				// The listener holds the view weakly so a pending wait does not keep a detached
				// view alive.
				final WeakReference<View> viewRef = new WeakReference<View>(view);
				viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public final void onGlobalLayout() {
						final View view = (viewRef != null) ? viewRef.get() : null;
						if (view != null && (view.getWidth() != 0 || view.getHeight() != 0)) {
							if (callback != null) {
								callback.onSizeAvailable(view.getWidth(), view.getHeight());
							}
							final ViewTreeObserver observer = view.getViewTreeObserver();
							// Removed only after a nonzero size is seen, so the callback fires at
							// most once.
							observer.removeOnGlobalLayoutListener(this);
						}
					}
				});
			}
		}
	}
}
