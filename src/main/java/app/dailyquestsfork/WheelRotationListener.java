/*
 * Rotates the wheel's arrow on each animation frame. The matrix is rebuilt from the arrow
 * position, then turned around (pivotX, arrowY) by the animated value times 45 degrees times
 * spinSpeed.
 */
package app.dailyquestsfork;

import android.animation.ValueAnimator;

import org.pelrirel.android.v6.mvcfork.view.dailyQuests.FRotaryWheelSelectorView;

public final class WheelRotationListener implements ValueAnimator.AnimatorUpdateListener {
    public final FRotaryWheelSelectorView wheel;

    public WheelRotationListener(final FRotaryWheelSelectorView wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce float values, or this cast fails.
        float angle = (float) animation.getAnimatedValue();
        wheel.arrowMatrix.reset();
        wheel.arrowMatrix.setTranslate(wheel.arrowX, wheel.arrowY);
        // A value of 0.5 with spinSpeed -1 rotates the arrow by -22.5 degrees.
        wheel.arrowMatrix.postRotate(angle * 45.0F * wheel.spinSpeed, wheel.pivotX, wheel.arrowY);
        wheel.invalidate();
    }
}
