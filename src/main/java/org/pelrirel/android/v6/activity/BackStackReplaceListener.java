/*
 * Runs a fragment swap that was put off until the outgoing login screen finished sliding away. The
 * inherited handler first sets the main container height for the target name, then the stored
 * fragment is put in place through the activity's replaceFragment with the captured tag and
 * manager.
 */
package org.pelrirel.android.v6.activity;

import android.animation.Animator;

import androidx.fragment.app.FragmentManager;

import org.pelrirel.android.v6.mvc.view.ImperiaView;

public final class BackStackReplaceListener extends LoginActivity.ResizeListener {
    public final LoginActivity activity;
    public final ImperiaView fragment;
    public final String tag;
    public final FragmentManager manager;

    public BackStackReplaceListener(LoginActivity activity, String targetName, ImperiaView fragment, String tag, FragmentManager manager) {
        activity.super(targetName);
        this.activity = activity;
        this.fragment = fragment;
        this.tag = tag;
        this.manager = manager;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The resize runs first, so the container already has its final height when the new
        // fragment is committed.
        super.onAnimationEnd(animator);
        int index = LoginActivity.DEFAULT_INDEX;
        activity.replaceFragment(fragment, tag, manager);
    }
}
