package login;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import view.GlobalLayoutObserver;

/**
 * This listener is attached to
 * {@link android.view.ViewTreeObserver} for the purpose of getting a callback
 * when the observed view is globally laid out. Once the observed {@link View}
 * has a width, the footer right panel is slid out of the screen by animating
 * its right margin to that negative width.
 */
public final class RightMarginSlideListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final BaseVillageFragment target;
	public final View view;
	public final GlobalLayoutObserver layoutWaiter;

	/**
	 * Set once the slide has been started. It makes sure the animation runs at most once for this
	 * listener.
	 */
	public boolean animationStarted;

	public RightMarginSlideListener(BaseVillageFragment target, View view, GlobalLayoutObserver layoutWaiter) {
		this.target = target;
		this.view = view;
		this.layoutWaiter = layoutWaiter; // needed for view removal
		this.animationStarted = false;
	}

	@Override
	public final void onGlobalLayout() {
		final int rightMargin;
		// The target margin is the negated width of the view. Before layout the width is 0, so no
		// animation starts.
		rightMargin = -view.getWidth();

		// Perform animation only once...
		if (!animationStarted && rightMargin != 0) {
			// The animator writes into this params object on every frame and then asks for a new
			// layout, because changing a margin alone does not trigger one.
			final ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) target.footerRightPanel.getLayoutParams();
			ValueAnimator animation = ValueAnimator.ofInt(p.rightMargin, rightMargin);
			animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public final void onAnimationUpdate(
						ValueAnimator animation) {
					final int tmp = (Integer) animation.getAnimatedValue();

					p.rightMargin = tmp;
					target.footerRightPanel.requestLayout();
				}
			});
			animation.setInterpolator(new DecelerateInterpolator());
			// The duration is read from the fragment each time an animation starts.
			animation.setDuration(target.animDuration);
			animation.start();
			animationStarted = true;
		}

		// If the animation has started and the layout listener hasn't been
		// removed - remove it.
		if (animationStarted && layoutWaiter.observer.isAlive()) {
			layoutWaiter.removeListener(this);
		}
	}
}
