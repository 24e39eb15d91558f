/*
 * Animates one margin of a view from an integer ValueAnimator: isLeft picks the left margin,
 * otherwise the right one. Each update writes the animated value and then requests layout on the
 * target. The change only shows if params are the layout params the target actually uses.
 */
package login;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class MarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final boolean isLeft;
    public final ViewGroup.MarginLayoutParams params;
    public final View target;

    public MarginAnimatorListener(boolean isLeft, ViewGroup.MarginLayoutParams params, View target) {
        this.isLeft = isLeft;
        this.params = params;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        if (this.isLeft) {
            this.params.leftMargin = (Integer) animator.getAnimatedValue();
        } else {
            this.params.rightMargin = (Integer) animator.getAnimatedValue();
        }
        this.target.requestLayout();
    }
}
