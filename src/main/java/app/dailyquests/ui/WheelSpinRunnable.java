/*
 * Runnable that spins the wheel to position 0. When the spin ends it checks whether the reward can
 * be claimed. If it can, it locks input, sets the reward sector on the wheel view and asks the
 * selector to reveal it.
 */
package app.dailyquests.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class WheelSpinRunnable implements Runnable {
	public final WheelOfFortuneFragment.PurchaseListener owner;

	public WheelSpinRunnable(WheelOfFortuneFragment.PurchaseListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		final AnimatorListenerAdapter listener = new SpinEndListener();
		owner.animateTo(0, true, listener);
	}

	// Shows the won reward once the spin animation is over, if it can be claimed.
	final class SpinEndListener extends AnimatorListenerAdapter {
		@Override
		public void onAnimationEnd(Animator animation) {
			super.onAnimationEnd(animation);

			if (WheelOfFortuneFragment.entityForClaimCheck(owner.owner).getCanClaim()) {
				owner.owner.lockInput();
				owner.owner.wheelView.setReward(WheelOfFortuneFragment.entityForReward(owner.owner).getCurrentSector());
				// The selector may be missing, in which case the reward is set without being
				// revealed.
				if (owner.owner.wheelView.selector != null) {
					owner.owner.wheelView.selector.revealReward();
				}
			}
		}
	}
}
