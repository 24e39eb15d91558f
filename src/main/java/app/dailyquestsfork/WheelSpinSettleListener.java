/*
 * Drives the looping fling spin and hands off to the final stopping animation. Each frame moves
 * the angle by the animated value against direction, normalizes it and updates both matrices. Once
 * the angle is within 10 degrees of zero and a reward is known, the loop is cancelled and
 * vectorAnimator runs to the landing angle.
 */
package app.dailyquestsfork;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import org.pelrirel.android.v6.mvcfork.view.dailyQuests.FRotaryWheelSelectorView;
import org.pelrirel.android.v6.mvcfork.view.dailyQuests.WheelSpinEndListener;

public final class WheelSpinSettleListener implements ValueAnimator.AnimatorUpdateListener {
    public final FRotaryWheelSelectorView wheel;

    public WheelSpinSettleListener(final FRotaryWheelSelectorView wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        wheel.angle += (value * wheel.direction * -1);
        wheel.angle = FRotaryWheelSelectorView.normalizeAngle(wheel.angle);
        wheel.updateWheelMatrix();
        wheel.updateArrowMatrix();

        if ((wheel.angle < 10 || wheel.angle > 350) && wheel.reward != -1) {
            animation.cancel();
            // For a reward of 90, the landing angle is 90 + 1080 = 1170 when direction is negative
            // and 270 + 1080 = 1350 otherwise.
            int landingAngle = wheel.direction < 0 ? wheel.reward : (360 - wheel.reward);
            // three extra full turns before stopping
            landingAngle += 1080;
            wheel.updateArrowMatrix();
            if (wheel.vectorAnimator == null) {
                wheel.vectorAnimator = ValueAnimator.ofInt(0, landingAngle);
            } else {
                // A reused animator drops the listeners from the previous spin, so only one end
                // listener and one update listener stay attached.
                wheel.vectorAnimator.removeAllListeners();
                wheel.vectorAnimator.removeAllUpdateListeners();
                wheel.vectorAnimator.setIntValues(0, landingAngle);
            }
            wheel.spinSpeed = wheel.direction;
            wheel.vectorAnimator.setDuration(6000);
            wheel.vectorAnimator.setInterpolator(new DecelerateInterpolator());
            wheel.vectorAnimator.addListener(new WheelSpinEndListener(wheel));
            wheel.vectorAnimator.addUpdateListener(new WheelSpinUpdateListener(wheel));
            wheel.vectorAnimator.start();
        }
        wheel.invalidate();
    }
}
