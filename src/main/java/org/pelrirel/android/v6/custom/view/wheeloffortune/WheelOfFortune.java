/*
 * Hosts a rotary wheel between an arrow bar behind it and an arrow in front, and hands that arrow
 * to the wheel as its pointer. Most public setters pass straight through to the wheel. Touches are
 * intercepted in two cases: while editing, every event after the down is intercepted; while
 * disabled, all events are, with a "not ready" message shown at most once per eight seconds.
 * setEditInProgress moves and enlarges the whole view and hides or shows both arrows. When the
 * hosting activity is finishing, detaching tears the children down and nulls the wheel.
 */
package org.pelrirel.android.v6.custom.view.wheeloffortune;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.media.SharedHelpers;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import app.dailyquests.ui.WheelOfFortuneView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.SimpleAnimatorListener;

import toast.MessageToaster;

public class WheelOfFortune extends FrameLayout {

	/**
	 * Time in milliseconds of the last "not ready" message. It starts at 0, so the first touch
	 * while disabled always shows one.
	 */
	public long  lastToastTime;

	public final ImageView arrowBar;
	public final ImageView arrow;
	/**
	 * Nulled when the finishing activity detaches the view; only setReward checks for that.
	 */
	public RotaryWheelSelector wheel;
	/**
	 * Set by setEditInProgress and read when intercepting touches.
	 */
	public boolean editing;

	/**
	 * Once the hosting activity is finishing, tears down in this order: drawable callbacks are cut,
	 * children removed, and the wheel's listener and adapter cleared before the field is nulled.
	 * Any setter other than setReward called after that teardown will throw on the null wheel.
	 */
	@Override
	public final void onDetachedFromWindow() {
		Context context = getContext();
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			recycle(this);
			removeAllViews();
			wheel.setListener(null);
			wheel.setAdapter(null);
			wheel = null;
		}
		super.onDetachedFromWindow();
		// Drops the listener of the last edit animation so it no longer runs its callback on the
		// arrows.
		animate().setListener(null);
	}
	
	public WheelOfFortune(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelOfFortune(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Children are added as arrow bar, wheel, arrow, so the arrow is drawn above the wheel;
		// the gravity value 1 centres each one horizontally.
		arrowBar = new ImageView(context);
		wheel = new RotaryWheelSelector(context, null);
		arrow = new ImageView(context);

		arrowBar.setBackgroundResource(R.drawable.wheel_of_fortune_arrow_bar);
		addView(arrowBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));

		wheel.setBackgroundResource(R.drawable.wheel_of_fortune_full);
		wheel.setPointer(arrow);
		LayoutParams wheelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
		wheelParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.wheel_of_fortune_wheel_margin_top);
		addView(wheel, wheelParams);

		arrow.setImageResource(R.drawable.wheel_of_fortune_arrow);
		 LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
		 arrowParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.wheel_of_fortune_arrow_margin_top);
		 addView(arrow, arrowParams);
		
		editing = false;
	}
	
	/**
	 * Works depth first: it cuts the background drawable callbacks of every descendant, then
	 * empties each group. The loop finishes before removeAllViews, so the child count stays stable
	 * while it runs. Only background drawables are touched, not ImageView sources.
	 */
	public static void recycle(View view) {
        Drawable d = view.getBackground();
        if (d != null) {
            d.setCallback(null);
        }
		if(view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				recycle(group.getChildAt(i));
			group.removeAllViews();
       }
    }

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		// While editing, the down event still reaches the wheel; the next move or up is
		// intercepted, so the wheel gets a cancel instead.
		boolean intercept = (editing && ev.getAction() != MotionEvent.ACTION_DOWN);
		if(intercept) {
			return true;
		}
		if(!isEnabled()) {
			long currentTime = System.currentTimeMillis();
			// Throttle of 8000 ms: after a message at t=10000, the next is shown only once the
			// time is past 18000.
			if(currentTime > lastToastTime + 1000 * 8) {
				MessageToaster.show(PelriRelV6App.instance, R.string.wheel_msg_not_ready, Toast.LENGTH_SHORT);
				lastToastTime = currentTime;
			}
			// A disabled wheel gets no touch events at all, so it cannot be spun.
			intercept = true;
		}
		return intercept;
	}
	
	public void setAdapter(Adapter adapter) {
		wheel.setAdapter(adapter);
	}
	
	public void setSector(int position) {
		wheel.setSector(position);
	}
	
	public void setReward(int position) {
		if(wheel != null ) wheel.setReward(position);
	}
	
	public void setListener(WheelOfFortuneView listener) {
		wheel.setListener(listener);
	}
	
	public void setCenterText(String text) {
		wheel.setCenterText(text);
	}

	public void setEditInProgress(boolean record) {
		if(record) {
			// Entering edit mode: the view snaps to the neutral pose, then moves 30 px down and
			// grows to 1.15 over one second, with the arrows hidden as it starts.
			setTranslationY(0);
			setScaleY(1);
			setScaleX(1);
			animate().setDuration(1000).yBy(30).scaleX(1.15F).scaleY(1.15F).setListener(new SimpleAnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {				
					arrowBar.setVisibility(GONE);
					arrow.setVisibility(GONE);		
				}
			}).start();
		} else {
			// Leaving edit mode snaps to the end pose of the entering branch first, since 1 +
			// 30/200 = 1.15. It then animates back, and the arrows return only when that animation
			// ends.
			setTranslationY(30);
			setScaleY(1.f + (30 / 200.f));
			setScaleX(1.f + (30 / 200.f));
			animate().setDuration(1000).yBy(-30).scaleX(1).scaleY(1).setListener(new SimpleAnimatorListener() {
				@Override
				public void onAnimationEnd(Animator animation) {				
					arrowBar.setVisibility(VISIBLE);
					arrow.setVisibility(VISIBLE);		
				}
			}).start();
		}
		// The flag changes at once, before either animation has finished.
		editing = record;
	}	

	public void setGrayscale(boolean grayscale) {
		Drawable d = wheel.getBackground();
		if(d != null) {
			if(grayscale) {
				BitmapHelper.applyGrayscale(d);
			} else {
				 // A saturation of 1.0 leaves the colours unchanged. mutate() keeps the filter off
				 // other drawables that share this resource's state.
				 ColorMatrix matrix = SharedHelpers.saturationMatrix(1.0F);
		         ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
		         d.mutate().setColorFilter(cf);
			}
		}
	}	
}
