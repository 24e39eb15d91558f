package org.pelrirel.android.v6.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import org.pelrirel.android.v6.activity.base.FragmentManagerWrapper;

/**
 * Runs once the version view has faded out on a tablet back step: the top back stack entry (name)
 * is popped, and the state is kept for the view shown next (showCurrentView applies it once).
 */
public final class BackStackRestoreListener extends AnimatorListenerAdapter {
    public final LoginActivity activity;
    public final String name;
    public final FragmentManagerWrapper manager;
    public final Bundle state;

    public BackStackRestoreListener(LoginActivity activity, String name, FragmentManagerWrapper manager, Bundle state) {
        this.activity = activity;
        this.name = name;
        this.manager = manager;
        this.state = state;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        activity.pendingState = state;
        activity.restorePending = true;
        manager.delegate.popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
