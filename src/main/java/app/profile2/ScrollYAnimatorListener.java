/*
 * Writes each animated value to the scroll view's scrollY, so an int ValueAnimator scrolls it step
 * by step. The values must be Integers, as ofInt produces.
 */
package app.profile2;

import android.animation.ValueAnimator;

import org.pelrirel.android.v6.custom.view.CustomScrollView;

public final class ScrollYAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final CustomScrollView scrollView;

    public ScrollYAnimatorListener(final CustomScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final int scrollY = (int)valueAnimator.getAnimatedValue();
        scrollView.setScrollY(scrollY);
    }
}
