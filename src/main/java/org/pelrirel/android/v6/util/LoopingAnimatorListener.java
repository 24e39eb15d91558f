package org.pelrirel.android.v6.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Restarts the animator every time it ends, so it runs until cancel or removal of this listener.
 */
public final class LoopingAnimatorListener extends AnimatorListenerAdapter {

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		animation.start();
	}
}
