/*
 * Animator update listener that ignores the animated value and only invalidates the wheel view so
 * it redraws on every frame.
 */
package app.dailyquestsfork;

import android.animation.ValueAnimator;

import org.pelrirel.android.v6.mvcfork.view.dailyQuests.FRotaryWheelSelectorView;

public final class WheelRedrawListener implements ValueAnimator.AnimatorUpdateListener {
    public final FRotaryWheelSelectorView wheel;

    public WheelRedrawListener(final FRotaryWheelSelectorView wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        wheel.invalidate();
    }
}
