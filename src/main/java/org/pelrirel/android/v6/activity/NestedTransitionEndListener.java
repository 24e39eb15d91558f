/*
 * Finishes an in-place update after the current fragment has slid away. The inherited handler
 * resizes the main container for the target name. The activity's view is then updated with the
 * entity and params held by the outer TransitionEndListener, LoginReadyRunnable is posted after
 * 600 ms on tablets, and any pending crash error is shown.
 */
package org.pelrirel.android.v6.activity;

import android.animation.Animator;

import org.pelrirel.android.v6.util.ScreenUtils;

import app.callbacks7.LoginReadyRunnable;

public final class NestedTransitionEndListener extends LoginActivity.ResizeListener {
    public final TransitionEndListener transitionListener;

    public NestedTransitionEndListener(TransitionEndListener outer, String targetName) {
        outer.activity.super(targetName);
        this.transitionListener = outer;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        TransitionEndListener listener = transitionListener;
        LoginActivity activity = listener.activity;
        int index = LoginActivity.DEFAULT_INDEX;
        activity.updateView(listener.entity, listener.viewParams);
        if (ScreenUtils.isTablet(activity)) {
            activity.mainHandler.postDelayed(new LoginReadyRunnable(activity), 600L);
        }
        activity.showCrashErrorIfAny();
    }
}
