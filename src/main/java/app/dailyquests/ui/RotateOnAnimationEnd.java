/*
 * Animator listener that, when an animation ends, starts a further 10-degree rotation of its view
 * relative to the current angle.
 */
package app.dailyquests.ui;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import org.pelrirel.android.v6.util.SimpleAnimatorListener;

public final class RotateOnAnimationEnd extends SimpleAnimatorListener {
	public final boolean enabled;
	public final View view;

	public RotateOnAnimationEnd(ImageView view) {
		this.enabled = true;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (enabled) {
			view.animate()
					.rotationBy(10)
					.start();
		}
	}
}
