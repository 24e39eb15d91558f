/*
 * Chains a second slide after a first animation ends. The view keeps moving vertically over 400
 * ms, and the given listener handles the end of the second move.
 */
package app.callbacks7;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.LinearInterpolator;

import org.pelrirel.android.v6.activity.LoginActivity;

public final class SlideAnimationListener extends AnimatorListenerAdapter {

    public final LoginActivity activity;
    public final View view;
    public final int offset;
    public final Animator.AnimatorListener listener;

    /**
     * The resize listener is kept as a plain animator listener and handed to the second animation.
     */
    public SlideAnimationListener(LoginActivity activity, View view, int offset, LoginActivity.ResizeListener listener) {
        this.activity = activity;
        this.view = view;
        this.offset = offset;
        this.listener = listener;
    }

    /**
     * With an offset of 50 and an animatedOffset of 30, the view moves a further 80 pixels down
     * the screen.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Moves by offset plus the activity's animatedOffset, measured when the first animation ends.
        view.animate()
                .yBy(offset + this.activity.animatedOffset)
                .setInterpolator(new LinearInterpolator())
                .setDuration(400)
                .setListener(listener);
    }
}
