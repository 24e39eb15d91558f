/*
 * On a global layout, animates the view's width from its measured width through middleValue to
 * endValue over 300 ms, with WidthUpdateListener applying each frame.
 */
package org.pelrirel.android.v6.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

public final class WidthAnimationStarter implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int endValue;
    public final int middleValue;
    public final View view;

    public WidthAnimationStarter(View view, int middleValue, int endValue) {
        this.view = view;
        this.middleValue = middleValue;
        this.endValue = endValue;
    }

    @Override
    public final void onGlobalLayout() {
        View view = this.view;
        // With three values each leg gets half the duration, e.g. 200 to 260 in 150 ms, then back
        // to 240.
        ValueAnimator anim = ValueAnimator.ofInt(new int[]{this.view.getMeasuredWidth(), this.middleValue, this.endValue});
        anim.addUpdateListener(new WidthUpdateListener(view));
        anim.setDuration(300);
        anim.start();
    }
}
