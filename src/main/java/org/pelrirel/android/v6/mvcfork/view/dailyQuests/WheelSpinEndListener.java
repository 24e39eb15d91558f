/*
 * Runs when a wheel spin animation ends: refreshes the wheel matrix, plays a 250 ms accelerating
 * return run, disables touch on the view and, one second later, reports the landing sector to the
 * view's listener. It works only through the view's public fields.
 */
package org.pelrirel.android.v6.mvcfork.view.dailyQuests;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;

import app.dailyquestsfork.WheelRotationListener;

import org.pelrirel.android.v6.util.SimpleAnimatorListener;

public final class WheelSpinEndListener extends SimpleAnimatorListener {

    public final FRotaryWheelSelectorView view;

    public WheelSpinEndListener(FRotaryWheelSelectorView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.updateWheelMatrix();
        // The return animator is created once and reused; its update listener is replaced each
        // time it ends.
        if (view.returnAnimator == null) {
            view.returnAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(250);
        }
        view.returnAnimator.removeAllUpdateListeners();
        view.returnAnimator.addUpdateListener(new WheelRotationListener(view));
        view.returnAnimator.setInterpolator(new AccelerateInterpolator());
        view.returnAnimator.start();
        // This sets the view's enabled field, so onTouch then consumes every touch.
        view.setEnabled(false);
        if (view.handler != null) {
            view.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (view.listener != null && view.listener.get() != null) {
                        // Converts the degrees from setReward back to a sector counted from 16:
                        // reward 113 gives round(5.02) = 5, so 11; an unset reward of -1 gives 16.
                        view.listener.get().onRewardSelected(16 - Math.round(view.reward / 22.5f));
                    }
                }
            }, 1000);
        }
        view.invalidate();
    }
}
