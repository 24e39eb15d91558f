package login;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import view.GlobalLayoutObserver;

/**
 * This listener is attached to {@link android.view.ViewTreeObserver} for the
 * purpose of getting a callback when the observed view is globally laid out.
 * Once the observed {@link View} has a width, the footer left panel is slid
 * out of the screen by animating its left margin to that negative width.
 */
public final class LeftMarginSlideListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final BaseVillageFragment target;
	public final View view;
	public final GlobalLayoutObserver layoutWaiter;

	/**
	 * Set once the slide has been started. It keeps later layout passes from starting the
	 * animation again.
	 */
	public boolean animationStarted;

	public LeftMarginSlideListener(BaseVillageFragment target, View view,
	                               GlobalLayoutObserver layoutWaiter) {
		this.target = target;
		this.view = view;
		this.layoutWaiter = layoutWaiter; // needed for view removal
		this.animationStarted = false;
	}

	@Override
	public final void onGlobalLayout() {
		final int leftMargin;
		// A width of 0 means the view has not been laid out yet, and the animation waits for a
		// later pass. For example, a width of 120 slides the left margin to -120.
		leftMargin = -view.getWidth();

		// Perform animation only once...
		if (!animationStarted && leftMargin != 0) {
			// The same params object is changed on every frame, followed by requestLayout, so the
			// new margin takes effect.
			final ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) target.footerLeftPanel.getLayoutParams();
			ValueAnimator animation = ValueAnimator.ofInt(p.leftMargin, leftMargin);
			animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public final void onAnimationUpdate(
						ValueAnimator animation) {
					final int tmp = (Integer) animation.getAnimatedValue();

					p.leftMargin = tmp;
					target.footerLeftPanel.requestLayout();
				}
			});
			animation.setInterpolator(new DecelerateInterpolator());
			animation.setDuration(target.animDuration);
			animation.start();
			animationStarted = true;
		}

		// If the animation has started and the layout listener hasn't been
		// removed - remove it.
		if (animationStarted) {
			// Removal only happens while the observer is alive, because a dead observer throws
			// when a listener is removed from it.
			if (layoutWaiter.observer.isAlive()) {
				layoutWaiter.removeListener(this);
			}
		}
	}
}
