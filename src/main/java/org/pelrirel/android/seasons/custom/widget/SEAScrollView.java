/*
 * Configures a ScrollView with always-on overscroll limited to dp50, halved fling speed, and edge
 * glow either replaced through reflection or made invisible. Intercepting touches is off by
 * default and must be enabled with setRequestDoNotIntercept(false). After that, touches inside a
 * vertical band are still not intercepted; the band is set through the package-private setters,
 * and setNotInterceptedViewBounds registers a NotInterceptBoundsListener for it. Each scroll
 * change is reported to an optional OnScrollListener.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import java.lang.reflect.Field;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.util.DeviceUtils;

public class SEAScrollView extends ScrollView {
	private int topPoint;

	private int bottomPoint;

	private boolean requestDoNotIntercept = true;

	private int overscrollDistance;

	private OnScrollListener scrollListener;

	public SEAScrollView(Context context) {
		super(context);
		setupOverscroll();
	}

	public SEAScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupOverscroll();
	}

	public SEAScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupOverscroll();
	}

	private void setupOverscroll() {
		// Overscroll mode is set only above API 9.
		if (Build.VERSION.SDK_INT > 9) {
			setOverScrollMode(OVER_SCROLL_ALWAYS);
		}
		overscrollDistance = getContext().getResources()
				.getDimensionPixelSize(R.dimen.dp50);

		// Sentinels meaning no band: the top is Integer.MAX_VALUE and the bottom is -1.
		topPoint = Integer.MAX_VALUE;
		bottomPoint = -1;
		// If the glow cannot be replaced, the system overscroll drawables get a CLEAR filter with
		// colour 0, which makes them draw nothing. Otherwise EdgeGlowEffect instances are
		// installed through reflection.
		if (!DeviceUtils.canReplaceEdgeGlow()) {
			int glowDrawableId = getResources().getIdentifier(
					"overscroll_glow", "drawable", "android");
			Drawable androidGlow = getResources().getDrawable(glowDrawableId);
			androidGlow.setColorFilter(0, PorterDuff.Mode.CLEAR);

			int edgeDrawableId = getResources().getIdentifier(
					"overscroll_edge", "drawable", "android");
			Drawable androidEdge = getResources().getDrawable(edgeDrawableId);
			androidEdge.setColorFilter(0, PorterDuff.Mode.CLEAR);
		} else {
			setEdgeGlowColor(this);
		}
	}

	final void setTopPoint(int topPoint) {
		this.topPoint = topPoint;
	}

	/**
	 * Converts the stored content coordinate into view coordinates. For example, topPoint 300 at
	 * scrollY 120 gives 180. The sentinel is returned unchanged.
	 */
	private int getTopPoint() {
		if (topPoint != Integer.MAX_VALUE) {
			return this.topPoint - getScrollY();
		} else {
			return Integer.MAX_VALUE;
		}
	}

	final void setBottomPoint(int bottomPoint) {
		this.bottomPoint = bottomPoint;
	}

	private int getBottomPoint() {
		if (this.bottomPoint > -1) {
			return this.bottomPoint - getScrollY();
		} else {
			return this.bottomPoint;
		}
	}

	/**
	 * Never intercepts while requestDoNotIntercept is true, or when the touch lies strictly inside
	 * the band. Otherwise the normal ScrollView logic decides. With sentinel bounds the band test
	 * is always false.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final boolean result;
		if (requestDoNotIntercept
				|| (getTopPoint() < ev.getY() && getBottomPoint() > ev.getY())) {
			result = false;
		} else {
			result = super.onInterceptTouchEvent(ev);
		}
		return result;
	}

	public void setRequestDoNotIntercept(boolean state) {
		this.requestDoNotIntercept = state;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The listener gets the new and old vertical offsets before the base class handles the
		// change.
		if (scrollListener != null) {
			scrollListener.onScrolled(this, t, oldt);
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		boolean x;
		// On API 9 and above, the vertical overscroll limit is always replaced with dp50.
		if (Build.VERSION.SDK_INT >= 9) {
			x = super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
					scrollRangeX, scrollRangeY, maxOverScrollX,
					this.overscrollDistance, isTouchEvent);
		} else {
			x = super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
					scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
					isTouchEvent);
		}
		return x;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public boolean dispatchNestedFling(float velocityX, float velocityY,
			boolean consumed) {
		// With overscroll always on, an unconsumed nested fling is handled here
		final boolean result;
		// The velocity goes through this class's fling, so it is halved as well.
		if (getOverScrollMode() == View.OVER_SCROLL_ALWAYS && !consumed) {
			fling((int) velocityY);
			result = true;
		} else {
			result = super.dispatchNestedFling(velocityX, velocityY, consumed);
		}
		return result;
	}

	@Override
	public void fling(int velocityY) {
		int divideBy = 2;
		super.fling(velocityY / divideBy);
	}

	public void setNotInterceptedViewBounds(View view) {
		ViewTreeObserver vto = view.getViewTreeObserver();
		NotInterceptBoundsListener listener = new NotInterceptBoundsListener(
				this, view);
		vto.addOnGlobalLayoutListener(listener);
	}

	public interface OnScrollListener {
		void onScrolled(SEAScrollView view, int scrollPosition, int oldPosition);
	}

	public void setOnSEAScrollListener(OnScrollListener l) {
		this.scrollListener = l;
	}

	/**
	 * Replaces ScrollView's private mEdgeGlowTop and mEdgeGlowBottom fields. Any failure is
	 * printed, and the default glow stays in place.
	 */
	private void setEdgeGlowColor(ScrollView scrollView) {
		try {
			Field topEdgeGlowField = ScrollView.class
					.getDeclaredField("mEdgeGlowTop");
			Field bottomEdgeGlowField = ScrollView.class
					.getDeclaredField("mEdgeGlowBottom");
			topEdgeGlowField.setAccessible(true);
			bottomEdgeGlowField.setAccessible(true);

			topEdgeGlowField.set(scrollView, new EdgeGlowEffect(getContext()));
			bottomEdgeGlowField.set(scrollView, new EdgeGlowEffect(
					getContext()));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
