/*
 * A ViewPager whose swiping can be switched off entirely and which can skip touches whose raw
 * screen Y falls inside the visible vertical band of one registered view. For those touches the
 * pager neither intercepts nor consumes the event. Both touch handlers recompute that band on
 * every event.
 */
package org.pelrirel.android.v6.custom.view.viewPager;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;

public class IOViewPager extends ViewPager {
	
	public boolean pagingEnabled = true;
	public WeakReference<View> disabledViewRef;
	public Rect disabledRect;

    public IOViewPager(Context context, AttributeSet attrs) {
       super(context, attrs);
   }

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {		
		Rect disabledRect = getDisAbledRect();
		if (disabledRect != null
				&& event.getRawY() > disabledRect.top
				&& event.getRawY() < disabledRect.bottom) {
				return false;
		}
		return pagingEnabled && super.onInterceptTouchEvent(event);
	}

	/**
	 * Reuses one Rect. It becomes null once the weak reference is unset or cleared, and it is
	 * emptied when the view has no visible part. Because the checks are strict, an empty rect,
	 * whose top equals its bottom, matches no Y.
	 */
	private Rect getDisAbledRect() {
		if (disabledViewRef != null && disabledViewRef.get() != null) {
			if (disabledRect == null) {
				disabledRect = new Rect();
			}
			if (!disabledViewRef.get().getGlobalVisibleRect(disabledRect)) {
				disabledRect.setEmpty();
			}
		} else {
			disabledRect = null;
		}
		return disabledRect;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {		
		Rect disabledRect = getDisAbledRect();
		if (disabledRect != null
				&& event.getRawY() > disabledRect.top
				&& event.getRawY() < disabledRect.bottom) {
				return false;
		}
		return pagingEnabled && super.onTouchEvent(event);
	}

	public void setPagingEnabled(boolean enabled) {
		pagingEnabled = enabled;
	}
	
	public void setDisabledView(View view) {
		disabledViewRef = new WeakReference<>(view);
	}
}
