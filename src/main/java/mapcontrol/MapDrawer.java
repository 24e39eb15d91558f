package mapcontrol;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;

import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;

/**
 * Scroll state of an isometric map: the viewport in scroll coordinates, the scaled map bounds
 * around their centre (the canvas pivot) and the fling animator.
 */
public final class MapDrawer {
	public final IsometricMapView view;
	public final Rect viewport = new Rect();
	public final RectF bounds = new RectF();
	public final PointF pivot = new PointF();
	public final OverScroller animator;

	public MapDrawer(IsometricMapView view) {
		this.view = view;
		this.animator = new OverScroller(view.getContext());
	}

	/**
	 * Moves the viewport's top-left corner, keeping its size; the view itself is not scrolled.
	 */
	public void setPosition(int x, int y) {
		viewport.offsetTo(x, y);
	}

	/**
	 * Scrolls by the given distance, kept inside the map bounds.
	 */
	public void scrollBy(int dx, int dy) {
		int x = clamp(viewport.left + dx, (int) bounds.left, (int) bounds.right - viewport.width());
		int y = clamp(viewport.top + dy, (int) bounds.top, (int) bounds.bottom - viewport.height());
		view.scrollTo(x, y);
		setPosition(x, y);
	}

	public void fling(int velocityX, int velocityY) {
		animator.forceFinished(true);
		animator.fling(viewport.left, viewport.top, velocityX, velocityY,
				(int) bounds.left, Math.max((int) bounds.left, (int) bounds.right - viewport.width()),
				(int) bounds.top, Math.max((int) bounds.top, (int) bounds.bottom - viewport.height()));
		ViewCompat.postInvalidateOnAnimation(view);
	}

	private static int clamp(int value, int min, int max) {
		return max < min ? min : Math.max(min, Math.min(max, value));
	}
}
