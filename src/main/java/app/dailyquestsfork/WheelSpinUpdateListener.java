/*
 * Applies each frame of the stopping animation. It sets the wheel angle directly from the animated
 * value, negated and scaled by direction, then refreshes both matrices and redraws.
 */
package app.dailyquestsfork;

import android.animation.ValueAnimator;

import org.pelrirel.android.v6.mvcfork.view.dailyQuests.FRotaryWheelSelectorView;

public final class WheelSpinUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FRotaryWheelSelectorView wheel;

    public WheelSpinUpdateListener(final FRotaryWheelSelectorView wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        float newAngle = value * wheel.direction * -1;
        // The angle is not normalized here: with direction 1, it runs from 0 down to the negative
        // landing angle.
        wheel.angle = newAngle;

        wheel.updateWheelMatrix();
        wheel.updateArrowMatrix();
        wheel.invalidate();
    }
}
