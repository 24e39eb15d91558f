/*
 * Turns the end of an Animation into a call on a UIHidingHelper.AnimationEndListener.
 */
package org.pelrirel.android.v6.mvc.view;

import android.view.animation.Animation;

import org.pelrirel.android.v6.util.BaseAnimationListener;

public final class HidingAnimationEndListener extends BaseAnimationListener {

	public final UIHidingHelper.AnimationEndListener listener;

	public HidingAnimationEndListener(UIHidingHelper.AnimationEndListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (animation != null) {
			// Clears the animation's listener before the callback runs; a null animation skips
			// this but still notifies.
			animation.setAnimationListener(null);
		}
		listener.onAnimationEnd();
	}

}
