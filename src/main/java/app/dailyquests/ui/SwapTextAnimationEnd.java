/*
 * Second half of a text flip: once the first animation ends, the text is replaced. The view then
 * rotates back 180 degrees and returns to full scale over 250 ms after a 90 ms delay.
 */
package app.dailyquests.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

public final class SwapTextAnimationEnd extends AnimatorListenerAdapter {
	public final TextView view;
	public final String text;

	public SwapTextAnimationEnd(TextView view, String text) {
		this.view = view;
		this.text = text;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		view.setText(text);
		view.animate()
				.setListener(null)
				.rotationBy(-180)
				.scaleX(1f)
				.scaleY(1f)
				.setDuration(250)
				.setStartDelay(90);
	}
}
