/*
 * Listener for the end of a button's animation that hides the button and then pops the image in
 * its place. The image grows from zero scale to full size with an overshoot over 300 ms.
 */
package app.dailyquests.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;

public final class ButtonRevealAnimationEnd extends AnimatorListenerAdapter {
	public final Button button;
	public final ImageView imageView;

	public ButtonRevealAnimationEnd(Button button, ImageView imageView) {
		this.button = button;
		this.imageView = imageView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		// INVISIBLE rather than GONE keeps the button's space in the layout, so the image shown
		// over it does not shift its neighbours.
		button.setVisibility(View.INVISIBLE);
		// Clears the listener and interpolator left on the button's shared ViewPropertyAnimator,
		// so later animations of the button do not call back into this class.
		button.animate()
				.setListener(null)
				.setInterpolator(null);
		//start image icon animation
		imageView.setScaleX(0);
		// The image starts at scale 0 before it is made visible, so it never appears at full size
		// for a frame.
		imageView.setScaleY(0);
		imageView.setVisibility(View.VISIBLE);
		imageView.animate()
				.scaleX(1)
				.scaleY(1)
				.setDuration(300)
				.setInterpolator(new OvershootInterpolator())
				.withEndAction(new Runnable() {
					@Override
					public void run() {
						// After the pop-in, the image's shared animator is reset in the same way
						// as the button's.
						imageView.animate()
								.setListener(null)
								.setInterpolator(null);
					}
				});
	}
}
