/*
 * Restarts an animator each time it ends, until it is cancelled; starting it again re-arms the
 * loop.
 */
package org.pelrirel.android.v6.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class LoopingAnimatorListener extends AnimatorListenerAdapter {

	private boolean mCanceled;

	@Override
	public void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
		mCanceled = false;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		super.onAnimationCancel(animation);
		mCanceled = true;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		// Android calls onAnimationCancel before onAnimationEnd, so a cancel stops the restart
		// here.
		if (!mCanceled) {
			animation.start();
		}
	}
}
