/*
 * Animator listener that makes the owning daily quests fragment's progress text fully opaque as
 * soon as the animation starts, rather than when it ends.
 */
package app.dailyquests.ui;

import android.animation.Animator;

import org.pelrirel.android.v6.util.SimpleAnimatorListener;

public final class AlphaAnimationStart extends SimpleAnimatorListener {
	public final DailyQuestsFragment owner;

	public AlphaAnimationStart(DailyQuestsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		owner.progressText.setAlpha(1f);
	}
}
