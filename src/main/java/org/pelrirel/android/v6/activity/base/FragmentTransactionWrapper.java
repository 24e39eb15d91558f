/*
 * Wraps a support FragmentTransaction so that commit waits until the activity is resumed. Each
 * builder call goes to the delegate and returns the wrapper, so a chained commit() stays on this
 * class. commit checks the owning FragmentManagerWrapper's weakly held activity. If the activity
 * is resumed, it commits the delegate and runs the callback; otherwise it queues a
 * CommitTransactionMessage on the manager's handler for BaseActivity to resend. The other commit
 * variants go to the delegate directly and skip both the check and the callback.
 */
package org.pelrirel.android.v6.activity.base;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public final class FragmentTransactionWrapper extends FragmentTransaction {
    public final FragmentTransaction delegate;
    public final FragmentManagerWrapper manager;
    /**
     * Read once at commit time: it runs after an immediate commit or travels with the queued
     * message; null means no notification.
     */
    public BaseActivity.OnDoneCallback callback;

    public FragmentTransactionWrapper(FragmentTransaction target, FragmentManagerWrapper manager) {
        delegate = target;
        this.manager = manager;
    }

    @Override
    public final FragmentTransaction setCustomAnimations(int enter, int exit) {
        delegate.setCustomAnimations(enter, exit);
        // Returns this rather than the delegate's result; returning the delegate would let a
        // chained commit() skip the resumed check, and every builder method below follows the same
        // rule.
        return this;
    }

    @Override
    public final FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        delegate.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    @Override
    public final FragmentTransaction add(Fragment fragment, String tag) {
        delegate.add(fragment, tag);
        return this;
    }

    @Override
    public final FragmentTransaction add(int containerViewId, Fragment fragment) {
        delegate.add(containerViewId, fragment);
        return this;
    }

    @Override
    public final FragmentTransaction runOnCommit(Runnable runnable) {
        return null;
    }

    @Override
    public final int commit() {
        BaseActivity activity = null;
        if (manager != null) {
            // Captured before the activity check, so the value present at commit time is the one
            // that runs or is queued.
            BaseActivity.OnDoneCallback callback = this.callback;
            if (manager.activityRef != null) {
                activity = manager.activityRef.get();
            }
            // A null manager or a collected activity drops the transaction silently, and the
            // callback never runs.
            if (activity != null) {
                if (activity.resumed) {
                    delegate.commit();
                    if (callback != null) {
                        // delegate.commit only schedules the transaction, so the callback runs
                        // before the fragments have actually changed.
                        callback.onDone();
                    }
                } else {
                    // Queued until the activity resumes its fragments
                    ActivityHandler.ActivityMessage activityMessage = new ActivityHandler.CommitTransactionMessage(activity, delegate);
                    activityMessage.callback = callback;
                    ActivityHandler activityHandler = manager.handler;
                    // Sent with what code 1; the message holds the unwrapped delegate, not this
                    // wrapper.
                    manager.handler.sendMessage(activityHandler.obtainMessage(1, activityMessage));
                }
            }
        }
        // Always -1, whether the transaction was committed, queued or dropped, so no back stack id
        // ever reaches the caller.
        return -1;
    }

    @Override
    public final int commitAllowingStateLoss() {
        // Goes straight to the delegate, with no resumed check, no queuing and no callback; the
        // same holds for both commitNow variants below.
        return delegate.commitAllowingStateLoss();
    }

    @Override
    public final void commitNow() {
        delegate.commitNow();
    }

    @Override
    public final void commitNowAllowingStateLoss() {
        delegate.commitNowAllowingStateLoss();
    }

    @Override
    public final FragmentTransaction setAllowOptimization(boolean allowOptimization) {
        delegate.setAllowOptimization(allowOptimization);
        return this;
    }

    @Override
    public final FragmentTransaction setPrimaryNavigationFragment(Fragment fragment) {
        delegate.setPrimaryNavigationFragment(fragment);
        return this;
    }

    @Override
    public final FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
        delegate.setReorderingAllowed(reorderingAllowed);
        return this;
    }

    @Override
    public final FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        delegate.add(containerViewId, fragment, tag);
        return this;
    }

    @Override
    public final FragmentTransaction addToBackStack(String name) {
        delegate.addToBackStack(name);
        return this;
    }

    @Override
    public final FragmentTransaction addSharedElement(View sharedElement, String name) {
        delegate.addSharedElement(sharedElement, name);
        return this;
    }

    @Override
    public final FragmentTransaction attach(Fragment fragment) {
        delegate.attach(fragment);
        return this;
    }

    @Override
    public final FragmentTransaction detach(Fragment fragment) {
        delegate.detach(fragment);
        return this;
    }

    @Override
    public final FragmentTransaction hide(Fragment fragment) {
        delegate.hide(fragment);
        return this;
    }

    @Override
    public final boolean isAddToBackStackAllowed() {
        return delegate.isAddToBackStackAllowed();
    }

    @Override
    public final boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public final FragmentTransaction remove(Fragment fragment) {
        delegate.remove(fragment);
        return this;
    }

    @Override
    public final FragmentTransaction replace(int containerViewId, Fragment fragment) {
        delegate.replace(containerViewId, fragment);
        return this;
    }

    @Override
    public final FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        delegate.replace(containerViewId, fragment, tag);
        return this;
    }

    @Override
    public final FragmentTransaction setBreadCrumbShortTitle(int res) {
        delegate.setBreadCrumbShortTitle(res);
        return this;
    }

    @Override
    public final FragmentTransaction setBreadCrumbShortTitle(CharSequence text) {
        delegate.setBreadCrumbShortTitle(text);
        return this;
    }

    @Override
    public final FragmentTransaction setBreadCrumbTitle(int res) {
        delegate.setBreadCrumbTitle(res);
        return this;
    }

    @Override
    public final FragmentTransaction setBreadCrumbTitle(CharSequence text) {
        delegate.setBreadCrumbTitle(text);
        return this;
    }

    @Override
    public final FragmentTransaction setTransition(int transit) {
        delegate.setTransition(transit);
        return this;
    }

    @Override
    public final FragmentTransaction setTransitionStyle(int styleRes) {
        delegate.setTransitionStyle(styleRes);
        return this;
    }

    @Override
    public final FragmentTransaction show(Fragment fragment) {
        delegate.show(fragment);
        return this;
    }

    @Override
    public final FragmentTransaction disallowAddToBackStack() {
        delegate.disallowAddToBackStack();
        return this;
    }
}
