/*
 * One-shot global-layout listener that slides the village fragment's diamondLayout by animating
 * its right margin. On the first layout pass where the watched view has a width, it animates
 * rightMargin from its current value to minus that width, with a decelerating curve over the
 * fragment's animDuration, and then detaches itself through the GlobalLayoutObserver.
 */
package login;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import view.GlobalLayoutObserver;

public final class MarginSlideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VillageFragment owner;
    public final View view;
    public final GlobalLayoutObserver monitor;
    public boolean animating;

    public MarginSlideLayoutListener(VillageFragment owner, View view, GlobalLayoutObserver monitor) {
        this.owner = owner;
        this.view = view;
        this.monitor = monitor;
        this.animating = false;
    }

    @Override
    public final void onGlobalLayout() {
        // Negated so the margin ends at minus the view's width; e.g. a 240 px view with
        // rightMargin 0 animates 0 to -240. A width of 0 means not yet measured, so that pass
        // starts nothing and the listener waits for the next layout.
        int viewWidth = -view.getWidth();
        if (!animating && viewWidth != 0) {
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) owner.diamondLayout.getLayoutParams();
            ValueAnimator animator = ValueAnimator
                    .ofInt(
                            params.rightMargin,
                            viewWidth);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    // The same params object is changed on each frame, and requestLayout makes the
                    // new margin take effect.
                    params.rightMargin = (Integer) animation.getAnimatedValue();
                    owner.diamondLayout.requestLayout();
                }
            });
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(owner.animDuration);
            animator.start();
            animating = true;
        }

        // The slide only runs once, so the listener detaches itself afterwards
        if (animating && monitor.observer.isAlive()) {
            monitor.removeListener(this);
        }
    }
}
