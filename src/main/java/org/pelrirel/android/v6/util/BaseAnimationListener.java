/*
 * Supplies empty start and repeat callbacks, so subclasses only implement onAnimationEnd; repeat
 * cannot be overridden.
 */
package org.pelrirel.android.v6.util;

import android.view.animation.Animation;

public abstract class BaseAnimationListener implements
		Animation.AnimationListener {

	public void onAnimationStart(Animation animation) {		
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}

}
