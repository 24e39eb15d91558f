/*
 * Update listener that copies an int animator's current value into either the left or right margin
 * of the given layout params. It then requests layout on the view so the margin change takes
 * effect.
 */
package app.ui.map;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class MarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final boolean isLeft;
    public final ViewGroup.MarginLayoutParams params;
    public final View view;

    public MarginAnimatorListener(boolean isLeft, ViewGroup.MarginLayoutParams params, View view) {
        this.isLeft = isLeft;
        this.params = params;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (isLeft) {
            // The animated value must be an Integer, as ValueAnimator.ofInt produces, or the cast
            // fails.
            params.leftMargin = (int) animation.getAnimatedValue();
        } else {
            params.rightMargin = (int) animation.getAnimatedValue();
        }
        view.requestLayout();
    }
}
