/*
 * Second half of a flip: once the first animation ends, the image is swapped for the new bitmap.
 * The view then rotates back 180 degrees and settles at 65% scale over 250 ms after a 90 ms delay.
 */
package app.dailyquests.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.widget.ImageView;

public final class SwapBitmapAnimationEnd extends AnimatorListenerAdapter {
	public final ImageView view;
	public final Bitmap bitmap;

	public SwapBitmapAnimationEnd(ImageView view, Bitmap bitmap) {
		this.view = view;
		this.bitmap = bitmap;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		view.setImageBitmap(bitmap);
		// The listener is cleared first so this class does not fire again for the second half.
		// ViewPropertyAnimator starts on its own without start().
		view.animate()
				.setListener(null)
				.rotationBy(-180)
				.scaleX(.65f)
				.scaleY(.65f)
				.setDuration(250)
				.setStartDelay(90);
	}
}
