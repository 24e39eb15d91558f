/*
 * Animator listener that makes its view VISIBLE when the animation starts, so a fade or scale-in
 * is seen from its first frame.
 */
package app.dailyquests.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ShowOnAnimationStart extends AnimatorListenerAdapter {
	public final View view;

	public ShowOnAnimationStart(View view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
		view.setVisibility(View.VISIBLE);
	}
}
