/*
 * Animator end listener that chains to an optional next listener and then, if asked, unlocks input
 * on the wheel of fortune fragment.
 */
package app.dailyquests.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ChainedAnimationEnd extends AnimatorListenerAdapter {
	public final WheelOfFortuneFragment.PurchaseListener owner;
	public final Animator.AnimatorListener nextListener;
	public final boolean restartFlag;

	public ChainedAnimationEnd(WheelOfFortuneFragment.PurchaseListener owner, WheelSpinRunnable.SpinEndListener next, boolean restart) {
		this.owner = owner;
		this.nextListener = next;
		this.restartFlag = restart;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		// The next listener runs first, so any input lock it applies happens before the unlock
		// below.
		if (nextListener != null)
			nextListener.onAnimationEnd(animation);
		if (restartFlag)
			owner.owner.unlockInput();
	}
}
