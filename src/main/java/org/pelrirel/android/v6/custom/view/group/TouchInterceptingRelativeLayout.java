/*
 * Relative layout that, while an intercept listener is set, treats each touch event as user
 * interaction with a tutorial dialog and cancels the dialog's pending auto-scroll.
 */
package org.pelrirel.android.v6.custom.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.tutorial.BaseTutorialDialog;

public class TouchInterceptingRelativeLayout extends RelativeLayout {

	public interface OnInterceptTouchListener {
	}

	public OnInterceptTouchListener interceptListener;


	public TouchInterceptingRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TouchInterceptingRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		if (interceptListener != null) {
			// The listener must be a BaseTutorialDialog. Returning false still lets the children
			// receive the event.
			BaseTutorialDialog tutorialDialog = (BaseTutorialDialog) interceptListener;
			tutorialDialog.handler.removeCallbacks(tutorialDialog.autoScrollTask);
			tutorialDialog.userInteracted = true;
			return false;
		}
		// Without a listener, RelativeLayout's default interception applies.
		return super.onInterceptTouchEvent(ev);
	}

	public void setOnInterceptTouchEventListener(OnInterceptTouchListener listener) {
		this.interceptListener = listener;
	}
}
