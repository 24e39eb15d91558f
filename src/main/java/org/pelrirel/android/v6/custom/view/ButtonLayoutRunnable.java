/*
 * Starts the button's shine animation when the button has no shine effect and is not yet marked
 * dirty, and marks it dirty first. If the button has no size yet, the start waits until a later
 * layout pass.
 */
package org.pelrirel.android.v6.custom.view;

import android.view.ViewTreeObserver;

import org.pelrirel.android.v6.util.ViewUtils;

public final class ButtonLayoutRunnable implements Runnable {

	public final IOButton button;

	public ButtonLayoutRunnable(IOButton button) {
		this.button = button;
	}

	@Override
	public final void run() {
		if (button.shineEffect == null && !button.dirty) {
			button.dirty = true;
			// A zero width or height means the button has not been measured yet. So the start is
			// handed to a listener registered through ViewUtils.onNextGlobalLayout.
			if (button.getWidth() == 0 || button.getHeight() == 0) {
				ViewUtils.onNextGlobalLayout(button,
						new ViewTreeObserver.OnGlobalLayoutListener() {

							@Override
							public final void onGlobalLayout() {
								button.startShineAnimation();
							}
						});
			} else {
				button.startShineAnimation();
			}
		}
	}
}
