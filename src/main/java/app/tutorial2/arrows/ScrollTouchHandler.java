package app.tutorial2.arrows;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of a tutorial screen's scrolling content: while the player scrolls, and when the
 * finger lifts, the callback places the tutorial arrows again. Touches are not consumed, so the
 * content still scrolls.
 */
public final class ScrollTouchHandler implements View.OnTouchListener {

	public interface ScrollTouchCallback {
		void onRefresh();
	}

	public final ScrollTouchCallback callback;
	public final GestureDetector detector;

	public ScrollTouchHandler(Context context, final ScrollTouchCallback callback) {
		this.callback = callback;
		this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				callback.onRefresh();
				return false;
			}
		});
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		detector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			callback.onRefresh();
		}
		return false;
	}
}
