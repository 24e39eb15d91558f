/*
 * Animator listener that sets its view to GONE when the animation ends, so the view stops taking
 * layout space.
 */
package app.dailyquests.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideOnAnimationEnd extends AnimatorListenerAdapter {
	public final View target;

	public HideOnAnimationEnd(View target) {
		this.target = target;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		target.setVisibility(View.GONE);
	}
}
