/*
 * Animator listener that, once the animation ends, applies the given daily quests entity to the
 * owning fragment's view, so the data updates only after the animation completes.
 */
package app.dailyquests.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;

public final class EntityAnimationEnd extends AnimatorListenerAdapter {
	public final DailyQuestsFragment owner;
	public final DailyQuestsEntity entity;

	public EntityAnimationEnd(DailyQuestsFragment owner, DailyQuestsEntity entity) {
		this.owner = owner;
		this.entity = entity;
	}

	@Override
	public void onAnimationEnd(final Animator animation) {
		super.onAnimationEnd(animation);
		owner.updateView(entity);
	}
}
