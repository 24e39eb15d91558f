/*
 * One-shot layout listener that slides the map fragment's left panel out of sight once the given
 * view has a width. On a layout pass where that width is nonzero, it animates the panel's left
 * margin to the negative width. It then detaches itself from the tree observer.
 */
package app.ui.map;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import view.GlobalLayoutObserver;

public final class LeftMarginSlideListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GlobalMapFragment owner;
    public final View view;
    public final GlobalLayoutObserver observer;
    /**
     * Set once the animation starts, so a later layout callback cannot start a second one.
     */
    public boolean animated;

    public LeftMarginSlideListener(
            GlobalMapFragment owner, View view, GlobalLayoutObserver observer) {
        this.owner = owner;
        this.view = view;
        this.observer = observer;
        this.animated = false;
    }

    @Override
    public void onGlobalLayout() {
        int distance = -view.getWidth();
        // A width of 0, as before measurement, starts no animation; a width of 240 animates
        // leftMargin from its current value to -240.
        if (!animated && distance != 0) {
            final ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) owner.leftPanel.getLayoutParams();
            ValueAnimator animator = ValueAnimator.ofInt(new int[] {params.leftMargin, distance});
            animator.addUpdateListener(
                    new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // Editing the params in place does not relayout the panel, so each
                            // step calls requestLayout.
                            params.leftMargin = (int) animation.getAnimatedValue();
                            owner.leftPanel.requestLayout();
                        }
                    });
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(owner.animDuration);
            animator.start();
            animated = true;
        }
        // A dead tree observer can no longer be used, so take a fresh one
        GlobalLayoutObserver obs =
                observer.observer.isAlive() ? observer : new GlobalLayoutObserver(owner.rightPanel.getViewTreeObserver());
        // Removal runs on every callback, after any animation has been started.
        obs.removeListener(this);
    }
}
