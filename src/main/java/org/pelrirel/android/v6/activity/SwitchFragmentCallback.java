/*
 * When the slide-out animation ends, it records the tagged fragment as the activity's current
 * view, stores the arguments for a pending restore, and then pops the back stack.
 */
package org.pelrirel.android.v6.activity;

import android.animation.Animator;

import org.pelrirel.android.v6.mvc.view.ImperiaView;

public final class SwitchFragmentCallback extends LoginActivity.ResizeListener {
    public final LoginFragmentSwitchListener outer;

    public SwitchFragmentCallback(LoginFragmentSwitchListener outer, String fragTag) {
        // ResizeListener is an inner class of LoginActivity, so this qualified call makes the
        // activity its enclosing instance.
        outer.activity.super(fragTag);
        this.outer = outer;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // If no fragment has the tag, null is stored; a fragment that is not an ImperiaView throws
        // ClassCastException.
        outer.activity.currentView = (ImperiaView) outer.fragmentManager.findFragmentByTag(outer.tag);
        outer.activity.restorePending = true;
        outer.activity.pendingState = outer.arguments;
        outer.fragmentManager.popBackStackImmediate();
    }
}
