/*
 * Once the doubling counter on the claim view finishes, this waits 700 ms on the view's handler
 * and then counts the displayed amount back down from double to the base reward over 450 ms. The
 * handler check ties this to the view's lifetime: after onDestroyView the handler is null, so
 * nothing is posted.
 */
package app.dailyquestsfork;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.AccelerateInterpolator;

import java.util.Objects;

import org.pelrirel.android.v6.util.AnimationsUtil;
import org.pelrirel.android.v6.util.NumberUtils;

public final class ClaimAnimationEndListener extends AnimatorListenerAdapter {
    public final WheelOfFortuneClaimView claimView;

    public ClaimAnimationEndListener(final WheelOfFortuneClaimView claimView) {
        this.claimView = claimView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (claimView.handler == null) {
            return;
        }
        claimView.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Throws NullPointerException if the view has no listener, which stops the reverse
                // animation before it starts.
                Objects.requireNonNull(claimView.getListener());
                long amount = claimView.rewardAmount;
                // This runs the claim click's animation in reverse: for a reward of 150, the
                // counter goes from 300 back to 150.
                AnimationsUtil.animateCounter(
                        claimView.claimAmount,
                        amount * 2L,
                        amount,
                        450,
                        0,
                        new AccelerateInterpolator(),
                        NumberUtils.compactFormat,
                        new com.google.android.material.bottomappbar.a_2(2, claimView)
                );
            }
        }, 700);
    }
}
