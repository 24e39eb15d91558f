/*
 * Relative layout that can swallow touches and that reports, through a weakly held listener, when
 * its measured height grows back after shrinking. Which touches are taken from the children
 * depends on a vertical band set by setTopPoint and setBottomPoint and on layoutEnabled.
 */
package org.pelrirel.android.v6.custom.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

public class IORelativeLayout extends RelativeLayout {

	/**
	 * With these defaults, every multi-touch event falls outside the band and is intercepted.
	 */
	public int topPoint = Integer.MAX_VALUE;
	public int bottomPoint = -1;
	public WeakReference<KeyboardListener> keyboardListenerRef;
	public boolean keyboardShown;

	public interface KeyboardListener {
		void loadBuyDiamonds();
	}



	public IORelativeLayout(FragmentActivity activity) {
		super(activity);
	}

	public IORelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IORelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean layoutEnabled = true;

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		// Multi-finger events above topPoint or below bottomPoint are taken from the children;
		// other events reach the children only while layoutEnabled is true.
		if(ev.getPointerCount() > 1 && (topPoint > ev.getY() || bottomPoint < ev.getY())){
			return true;
		}
		return !layoutEnabled;
	}

	public void setLayoutEnabled(boolean enabled) {
		layoutEnabled = enabled;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// Consumes every touch that reaches the layout itself.
		return true;
	}

	@Override
	public final void onDetachedFromWindow() {
		if (keyboardListenerRef != null) {
			keyboardListenerRef.clear();
		}
		super.onDetachedFromWindow();
	}

	public void setOnKeyboardChanged(KeyboardListener listener) {
		keyboardListenerRef = new WeakReference<>(listener);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int newSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		boolean heightIncreased = false;
		// A measured height no larger than the current one sets keyboardShown, and a later larger
		// one clears it and calls loadBuyDiamonds. Nothing changes while no listener is alive.
		if (getHeight() >= newSpecSize && !keyboardShown && keyboardListenerRef != null && keyboardListenerRef.get() != null) {
			keyboardShown = true;
			heightIncreased = true;
		}
		else if (getHeight() < newSpecSize && keyboardShown && !heightIncreased && keyboardListenerRef != null && keyboardListenerRef.get() != null) {
			keyboardShown = false;
			keyboardListenerRef.get().loadBuyDiamonds();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setTopPoint(int topPoint) {
		this.topPoint = topPoint;
	}

	public void setBottomPoint(int bottomPoint) {
		this.bottomPoint = bottomPoint;
	}
}
