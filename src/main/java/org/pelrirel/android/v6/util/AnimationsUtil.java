/*
 * Builds and starts property animations on views: counters that run a TextView's number from one
 * value to another, and a bounce that scales a view up, rocks it and scales it back.
 * animateCounterFromText parses the current text to get its start value and then calls
 * animateCounter, so one NumberFormat must both parse and render the counter.
 * createBounceAnimation only builds the set and the caller starts it; with infinite set, a
 * LoopingAnimatorListener restarts it after each end until it is cancelled.
 */
package org.pelrirel.android.v6.util;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.text.NumberFormat;
import java.text.ParseException;

public final class AnimationsUtil {

	/**
	 * from is widened to float for the animator. When listener is given, it receives the
	 * animator's lifecycle callbacks on top of the CounterAnimatorListener built from numberFormat
	 * and view.
	 */
	public static void animateCounter(final TextView view, long from,
			float to, int duration, int startDelay,
			AccelerateInterpolator interpolator, NumberFormat numberFormat,
			AnimatorListenerAdapter listener) {
		if (view == null)
			return;

		ValueAnimator animator = ValueAnimator.ofFloat(from, to);
		animator.setDuration(duration);
		animator.setInterpolator(interpolator);
		animator.setStartDelay(startDelay);

		CounterAnimatorListener animatorUpdateListener = new CounterAnimatorListener(
				numberFormat, view);
		animator.addUpdateListener(animatorUpdateListener);
		if (listener != null) {
			animator.addListener(listener);
		}
		animator.start();
	}

	public static void animateCounterFromText(TextView view, long to,
			AccelerateInterpolator interpolator, NumberFormat numberFormat,
			AnimatorListenerAdapter animatorListenerAdapter) {
		if (view == null)
			return;

		// Empty text, or text numberFormat cannot parse, leaves the start at 0, so the counter
		// runs up from zero over 300 ms after a 100 ms delay.
		long from = 0;
		String currentValueString = view.getText().toString();
		if (currentValueString != null && currentValueString.length() > 0) {
			try {
				from = numberFormat.parse(currentValueString).longValue();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		animateCounter(view, from, to, 300, 100, interpolator, numberFormat,
				animatorListenerAdapter);
	}

	/**
	 * duration is only the start delay of the whole set, not a length. One run lasts duration +
	 * 400 ms scale-up + 1012 ms rocking (46 + 10 × 92 + 46) + 300 ms scale-down, and the delay
	 * applies again on each looped restart.
	 */
	public static AnimatorSet createBounceAnimation(View target,
			int duration, final boolean infinite) {
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(target, "rotation", 0, 6);
		anim1.setDuration(46);

		ObjectAnimator anim2 = ObjectAnimator
				.ofFloat(target, "rotation", 6, 0);
		anim2.setDuration(46);

		ObjectAnimator anim3 = ObjectAnimator
				.ofFloat(target, "rotation", 6, -6);
		anim3.setDuration(92);
		// Nine repeats give ten 92 ms legs; in REVERSE mode every second leg runs back from -6 to
		// 6, so the tenth ends at 6, where anim2 starts.
		anim3.setRepeatCount(9);
		anim3.setRepeatMode(ValueAnimator.REVERSE);
		anim3.setInterpolator(new LinearInterpolator());

		AnimatorSet s1 = new AnimatorSet();
		// Order 0→6, then rocking 6↔-6, then 6→0 ends at zero rotation with no jump.
		s1.playSequentially(anim1, anim3, anim2);

		AnimatorSet s2 = new AnimatorSet();
		ObjectAnimator groBigX = ObjectAnimator.ofFloat(target, "scaleX", 1f,
				1.15f);
		groBigX.setDuration(400);

		ObjectAnimator groBigY = ObjectAnimator.ofFloat(target, "scaleY", 1f,
				1.15f);
		groBigY.setDuration(400);

		AnimatorSet scaleUp = new AnimatorSet();
		scaleUp.playTogether(groBigX, groBigY);

		ObjectAnimator groSmallX = ObjectAnimator.ofFloat(target, "scaleX",
				1.15f, 1f);
		groSmallX.setDuration(300);

		ObjectAnimator groSmallY = ObjectAnimator.ofFloat(target, "scaleY",
				1.15f, 1f);
		groSmallY.setDuration(300);

		AnimatorSet scaleDown = new AnimatorSet();
		scaleDown.playTogether(groSmallX, groSmallY);

		s2.setStartDelay(duration);
		s2.playSequentially(scaleUp, s1, scaleDown);

		if (infinite) {
			s2.addListener(new LoopingAnimatorListener());
		}
		return s2;
	}

	public enum MoveToType {
		MATCH_CENTER,
		MATCH_BOTTOM_CENTER,
		MATCH_TOP_CENTER,
		MATCH_RIGHT_CENTER,
		MATCH_LEFT_CENTER,
		MATCH_TOP_LEFT,
		MATCH_TOP_RIGHT,
		MATCH_BOTTOM_LEFT,
		MATCH_BOTTOM_RIGHT
	}
}
