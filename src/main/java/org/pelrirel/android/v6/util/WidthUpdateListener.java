/*
 * Applies an integer animator's value as the view's layout width on each frame.
 */
package org.pelrirel.android.v6.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class WidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public WidthUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Needs an int animator and existing layout params. setLayoutParams is what makes the new
        // width take effect.
        int value = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = value;
        view.setLayoutParams(layoutParams);
    }
}
