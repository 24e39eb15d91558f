/*
 * Animator end listener for the wheel's progress animation. It resets the controller's listener
 * and, when the finish flag is set, unlocks the wheel fragment's input.
 */
package app.dailyquests.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ProgressAnimationEnd extends AnimatorListenerAdapter {
	public final WheelOfFortuneFragment.PurchaseListener owner;
	public final WheelOfFortuneFragment.Controller progressHolder;
	public final boolean finishFlag;
	public final Animator.AnimatorListener nextListener;

	public ProgressAnimationEnd(WheelOfFortuneFragment.PurchaseListener owner, final WheelOfFortuneFragment.Controller progress, boolean finish) {
		this.owner = owner;
		this.progressHolder = progress;
		this.finishFlag = finish;
		this.nextListener = null;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		// The reset comes before the unlock, so input is never unlocked while this listener is
		// still attached.
		progressHolder.resetListener();
		if (finishFlag)
			owner.owner.unlockInput();

		if (nextListener != null)
			nextListener.onAnimationEnd(animation);
	}
}
