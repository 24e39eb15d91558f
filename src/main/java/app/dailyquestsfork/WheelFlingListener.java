/*
 * Starts a wheel spin from a fling gesture. A fling counts only if the wheel is not already
 * animating and either velocity is above 2000 in the positive direction. It then clears the
 * reward, notifies the listener, rounds the normalized angle and starts the shared spin animator.
 * That animator loops until WheelSpinSettleListener takes over.
 */
package app.dailyquestsfork;

import android.animation.ValueAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import org.pelrirel.android.v6.mvcfork.view.dailyQuests.FRotaryWheelSelectorView;

public final class WheelFlingListener implements GestureDetector.OnGestureListener {
    public final FRotaryWheelSelectorView wheel;

    public WheelFlingListener(final FRotaryWheelSelectorView wheel) {
        this.wheel = wheel;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (wheel.isAnimating() || !(velocityX > 2000 || velocityY > 2000)) {
            return false;
        }
        wheel.direction = wheel.direction;
        // -1 marks the result as unknown, and the settle listener keeps the wheel looping until
        // reward holds another value.
        wheel.reward = -1;
        if (wheel.listener.get() != null) {
            wheel.listener.get().onSpinStarted();
        }
        wheel.spinSpeed = wheel.direction;
        wheel.updateArrowMatrix();
        wheel.angle = FRotaryWheelSelectorView.normalizeAngle(wheel.angle);
        wheel.angle = Math.round(wheel.angle);
        // The animator is created once, kept on the wheel and reconfigured on every fling.
        if (wheel.spinAnimator == null) {
            wheel.spinAnimator = ValueAnimator.ofInt(0, 360).setDuration(2000);
        }
        wheel.spinAnimator.setInterpolator(new DecelerateInterpolator());
        wheel.spinAnimator.setRepeatMode(ValueAnimator.RESTART);
        wheel.spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Each fling replaces the update listener on the reused animator.
        wheel.spinAnimator.removeAllUpdateListeners();
        wheel.spinAnimator.addUpdateListener(new WheelSpinSettleListener(wheel));
        wheel.spinAnimator.start();
        // Returns false even when a spin starts, so the event is reported as not consumed.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
