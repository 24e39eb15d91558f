/*
 * Global layout listener that animates owner.diamondLayout's right margin once the watched view
 * has a nonzero width. The margin runs from its current value to minus that width, with a
 * decelerating curve over owner.animDuration. The listener then unregisters itself through the
 * tracker.
 */
package login;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import view.GlobalLayoutObserver;

public final class SlideInLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final BaseVillageFragment owner;
	public final View view;
	public final GlobalLayoutObserver aliveTracker;
	public boolean animationStarted;

	public SlideInLayoutListener(BaseVillageFragment owner, View view, GlobalLayoutObserver aliveTracker) {
		this.owner = owner;
		this.view = view; 
		this.aliveTracker = aliveTracker;
		animationStarted = false;
	}

	@Override
	public final void onGlobalLayout() {
		int viewWidth = view.getWidth();
		int destination=-viewWidth;
		// A width of 0 means no layout yet, so it waits for a later pass. With a width of 240 and
		// a current margin of 0, frames write values from 0 down to -240, each followed by
		// requestLayout.
		if (!animationStarted && destination!=0) {
			int rightMargin = ((ViewGroup.MarginLayoutParams) owner.diamondLayout.getLayoutParams()).rightMargin;
			ValueAnimator a = ValueAnimator.ofInt(rightMargin, destination);
			final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) owner.diamondLayout.getLayoutParams();
			a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public final void onAnimationUpdate(ValueAnimator animation) {
					int i = (Integer) animation.getAnimatedValue();
					params.rightMargin=i;
					owner.diamondLayout.requestLayout();
				}
			});
			a.setInterpolator(new DecelerateInterpolator());
			a.setDuration(owner.animDuration);
			a.start();
			animationStarted = true;
		}
		// Removal is tried on each pass after the start, but only while the tracker's observer
		// reports alive.
		if(animationStarted) {
			if (this.aliveTracker.observer.isAlive()) {
				this.aliveTracker.removeListener(this);
			}
		}
	}
}
