/*
 * Decides per gesture whether to keep touch events from its children; once intercepted,
 * onTouchEvent consumes them all. setAllowedDualTouchBounds registers a DualTouchBoundsListener on
 * the given view's layout pass, and the package-private setters hold the vertical band where
 * multi-touch is still passed down.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * This layout intercepts touch events when pointer count is more than 1 and
 * the pointers are placed outside Y bounds of one view, or when the layout is
 * disabled.
 * 
 */

public class SEARelativeLayout extends RelativeLayout {
	/**
	 * Defaults of Integer.MAX_VALUE for the top and -1 for the bottom leave no allowed band, so
	 * any multi-pointer event is intercepted until bounds are set.
	 */
	private int topPoint = Integer.MAX_VALUE;

	private int bottomPoint = -1;

	public SEARelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SEARelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SEARelativeLayout(Context context) {
		super(context);
	}

	final void setTopPoint(int topPoint) {
		this.topPoint = topPoint;
	}

	private int getTopPoint() {
		return this.topPoint;
	}

	final void setBottomPoint(int bottomPoint) {
		this.bottomPoint = bottomPoint;
	}

	private int getBottomPoint() {
		return this.bottomPoint;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// getY() reads the first pointer only. For example, with bounds 100 to 400, a second
		// finger landing while the first is at y=250 passes through, while at y=50 it is
		// intercepted.
		return (ev.getPointerCount() > 1 && (getTopPoint() > ev.getY() || getBottomPoint() < ev
				.getY()))
				|| !isEnabled();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	public void setAllowedDualTouchBounds(View view) {
		ViewTreeObserver vto = view.getViewTreeObserver();
		DualTouchBoundsListener listener = new DualTouchBoundsListener(this,
				view);
		vto.addOnGlobalLayoutListener(listener);
	}

}
