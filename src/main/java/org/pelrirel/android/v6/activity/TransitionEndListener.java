/*
 * Runs after the version label has faded out during a navigation that stays inside LoginActivity.
 * If the current view's canonical class name matches the target name, that view is updated in
 * place with the stored entity and params, followed by the ready runnable and the crash check.
 * Otherwise a new view is built from the params and name and passed to showFragment, which slides
 * or replaces depending on the back stack.
 */
package org.pelrirel.android.v6.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.activity.base.FragmentManagerWrapper;
import org.pelrirel.android.v6.mvc.view.ImperiaView;
import org.pelrirel.android.v6.util.ScreenUtils;

import app.callbacks7.LoginReadyRunnable;

public final class TransitionEndListener extends AnimatorListenerAdapter {
    public final LoginActivity activity;
    public final String targetName;
    public final Bundle viewParams;
    public final Serializable entity;

    public TransitionEndListener(LoginActivity activity, String targetName, Bundle viewParams, Serializable entity) {
        this.activity = activity;
        this.targetName = targetName;
        this.viewParams = viewParams;
        this.entity = entity;
    }

    /**
     * The animator may be null when animateViewAlpha completes at once; it is only forwarded to
     * the base adapter.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        LoginActivity activity = this.activity;
        FragmentManagerWrapper wrapper = activity.getSafeFragmentManager();
        ImperiaView current = activity.currentView;
        Bundle bundle = viewParams;
        String name = targetName;
        // A null current view, or one of another class, takes the showFragment path. For example,
        // with no view yet, the target is created and showFragment replaces it directly because
        // currentView is null.
        if (current != null && current.getClass().getCanonicalName().equals(name)) {
            if (activity.currentView.getClass().equals(activity.currentView.getClass())) {
                activity.updateView(entity, bundle);
                if (ScreenUtils.isTablet(activity)) {
                    activity.mainHandler.postDelayed(new LoginReadyRunnable(activity), 600L);
                }
                activity.showCrashErrorIfAny();
            } else {
                activity.slideFragmentOut(new NestedTransitionEndListener(this, name));
            }
        } else {
            activity.showFragment(activity.createView(bundle, name), name, wrapper);
        }
    }
}
