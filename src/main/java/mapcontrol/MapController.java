/*
 * Serves as the listener of both detectors it creates and hands each gesture to the
 * GestureCallback. The callback must be set before touches arrive, because every handler except
 * the scale begin and end handlers dereferences it. Scrolls and flings move the callback's
 * MapDrawer, a tap moves to the touched map point, and a pinch zooms only when pinchZoom is on.
 */
package mapcontrol;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Turns touches on an isometric map into scrolling, flinging, taps and, when pinch zoom is on,
 * zooming.
 */
public final class MapController extends GestureDetector.SimpleOnGestureListener
		implements ScaleGestureDetector.OnScaleGestureListener {
	public GestureCallback listener;
	public final boolean pinchZoom;
	public boolean scaling;
	public final GestureDetector gestureDetector;
	public final ScaleGestureDetector scrollDetector;

	public MapController(Context context, boolean pinchZoom) {
		this.pinchZoom = pinchZoom;
		this.gestureDetector = new GestureDetector(context, this);
		this.scrollDetector = new ScaleGestureDetector(context, this);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// A new touch stops any running fling, so the map holds where the finger lands.
		listener.getScroller().animator.forceFinished(true);
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		listener.getScroller().scrollBy((int) distanceX, (int) distanceY);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Velocities are negated because the viewport moves against the finger: a leftward swipe
		// has a negative velocityX and must scroll the viewport right.
		listener.getScroller().fling((int) -velocityX, (int) -velocityY);
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		listener.moveTo(listener.toMapPoint(e.getX(), e.getY()));
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		if (pinchZoom) {
			// The factor is relative to the previous scale event, so 1.1 enlarges by a tenth over
			// the last step.
			listener.zoomBy(detector.getScaleFactor());
		}
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// Stays true from the start of a pinch until onScaleEnd clears it.
		scaling = true;
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		scaling = false;
	}

	/**
	 * What the map view offers the gestures.
	 */
	public interface GestureCallback {
		MapDrawer getScroller();

		PointF toMapPoint(float x, float y);

		void moveTo(PointF point);

		void zoomBy(float factor);
	}
}
