/*
 * Waits for an animation to end, then asks LoginActivity to slide the current fragment out,
 * passing a SwitchFragmentCallback that later reads this listener's fields.
 */
package org.pelrirel.android.v6.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import org.pelrirel.android.v6.activity.base.FragmentManagerWrapper;

public final class LoginFragmentSwitchListener extends AnimatorListenerAdapter {
    public final LoginActivity activity;
    public final String tag;
    public final FragmentManager fragmentManager;
    public final Bundle arguments;

    public LoginFragmentSwitchListener(LoginActivity activity, String tag, FragmentManagerWrapper fragmentManager, Bundle arguments) {
        this.activity = activity;
        this.tag = tag;
        // The wrapper is stored under the FragmentManager type, but calls on it still reach
        // FragmentManagerWrapper's overrides, so the later pop goes through its resume-aware path.
        this.fragmentManager = fragmentManager;
        this.arguments = arguments;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.slideFragmentOut(new SwitchFragmentCallback(this, tag));
    }
}
