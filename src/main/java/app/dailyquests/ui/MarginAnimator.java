/*
 * Size callback that, once a width is known, attaches a frame listener to the animator and starts
 * it. On each frame the listener moves the progress text's left margin and sets the progress bar
 * to the same value. Values are read as thousandths of the width.
 */
package app.dailyquests.ui;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.ViewGroup;

import org.pelrirel.android.v6.util.ViewUtils2;

public final class MarginAnimator implements ViewUtils2.SizeCallback {
	public final DailyQuestsFragment owner;
	public final ValueAnimator animator;
	public final int startOffset;
	public final ViewGroup.MarginLayoutParams layoutParams;

	public MarginAnimator(DailyQuestsFragment owner, ValueAnimator animator, int startOffset, ViewGroup.MarginLayoutParams layoutParams) {
		this.owner = owner;
		this.animator = animator;
		this.startOffset = startOffset;
		this.layoutParams = layoutParams;
	}

	@Override
	public void onSizeAvailable(final int width, int height) {
		final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
			// Keeps the label's right edge inside the measured width.
			public final int maxMargin = width - owner.progressText.getWidth();
			// A 5 dp floor converted to pixels with the system display density.
			public final int minMargin = (int) (5 * Resources.getSystem().getDisplayMetrics().density);

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int progress = (int) animation.getAnimatedValue();
				// Example: with a width of 600, a text width of 100, a startOffset of 500 and a
				// progress of 500, this is 300 - 50 = 250. It is then clamped between the 5 dp
				// floor and 500.
				float dif = ((progress / 1000f) * width) - ((startOffset / 1000f) * owner.progressText.getWidth());

				int margin = Math.round(dif);
				margin = Math.min(margin, maxMargin);
				margin = Math.max(margin, minMargin);
				layoutParams.setMargins(margin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
				owner.progressText.setLayoutParams(layoutParams);

				owner.progressBar.setProgress(progress);
			}
		};
		animator.addUpdateListener(updateListener);
		animator.start();
	}
}
