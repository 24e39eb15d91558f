/*
 * Animator update callback that writes each animated integer into the given view's layout height,
 * so the view's height follows the animation.
 */
package app.tournament;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public HeightAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = animatedValue;
        // Changing the params alone does not re-measure the view; requestLayout applies the new
        // height.
        view.requestLayout();
    }
}
