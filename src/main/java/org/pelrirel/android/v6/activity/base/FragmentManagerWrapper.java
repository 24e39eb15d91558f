/*
 * Stands in for the support FragmentManager. Most calls go unchanged to the delegate, but the
 * name-based popBackStackImmediate overloads, beginTransaction and dialog dismissal check the
 * activity's resumed flag. When the activity is resumed, the operation runs at once; otherwise it
 * goes into an ActivityHandler message on this wrapper's handler, for
 * BaseActivity.onResumeFragments to resend. Transactions come back as FragmentTransactionWrapper,
 * so their commit follows the same rule. The activity is held weakly; once it is gone, the guarded
 * operations are dropped with no effect and no callback.
 */
package org.pelrirel.android.v6.activity.base;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.List;

public final class FragmentManagerWrapper extends FragmentManager {
    /**
     * One handler per wrapper; BaseActivity drains this instance's pendingMessages on resume.
     */
    public final ActivityHandler handler = new ActivityHandler();
    public final FragmentManager delegate;
    /**
     * Weak, so the wrapper does not keep the activity alive; when the reference is cleared, the
     * guarded methods do nothing.
     */
    public final WeakReference<BaseActivity> activityRef;

    public FragmentManagerWrapper(FragmentManager fragmentManager, BaseActivity activity) {
        delegate = fragmentManager;
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void addOnBackStackChangedListener(OnBackStackChangedListener listener) {
        delegate.addOnBackStackChangedListener(listener);
    }

    @Override
    public final BackStackEntry getBackStackEntryAt(int index) {
        return delegate.getBackStackEntryAt(index);
    }

    @Override
    public final int getBackStackEntryCount() {
        return delegate.getBackStackEntryCount();
    }

    @Override
    public final Fragment getFragment(Bundle bundle, String key) {
        return delegate.getFragment(bundle, key);
    }

    @Override
    public final List<Fragment> getFragments() {
        return delegate.getFragments();
    }

    @Override
    public final boolean isDestroyed() {
        return delegate.isDestroyed();
    }

    @Override
    public final Fragment getPrimaryNavigationFragment() {
        return null;
    }

    @Override
    public final boolean isStateSaved() {
        return false;
    }

    @Override
    public final void popBackStack() {
        delegate.popBackStack();
    }

    @Override
    public final boolean popBackStackImmediate() {
        // Returns true whether the pop ran, was queued or was dropped, so the result tells the
        // caller nothing.
        popBackStackSafely(0, null);
        return true;
    }

    @Override
    public final void putFragment(Bundle bundle, String key, Fragment fragment) {
        delegate.putFragment(bundle, key, fragment);
    }

    @Override
    public final void registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks callback, boolean recursive) {
    }

    @Override
    public final void removeOnBackStackChangedListener(OnBackStackChangedListener listener) {
        delegate.removeOnBackStackChangedListener(listener);
    }

    @Override
    public final Fragment.SavedState saveFragmentInstanceState(Fragment fragment) {
        return delegate.saveFragmentInstanceState(fragment);
    }

    @Override
    public final void unregisterFragmentLifecycleCallbacks(FragmentLifecycleCallbacks callback) {
    }

    @Override
    public final boolean executePendingTransactions() {
        if (delegate == null) {
            return false;
        }
        try {
            // An IllegalStateException from the delegate is printed and reported as false, the
            // same result as a null delegate.
            return delegate.executePendingTransactions();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final Fragment findFragmentById(int id) {
        return delegate.findFragmentById(id);
    }

    @Override
    public final Fragment findFragmentByTag(String tag) {
        return delegate.findFragmentByTag(tag);
    }

    @Override
    public final void popBackStack(String name, int flags) {
        delegate.popBackStack(name, flags);
    }

    @Override
    public final boolean popBackStackImmediate(String name, int flags) {
        // Same guarded path, with the caller's name and flags; popBackStackSafely takes the flags
        // first.
        popBackStackSafely(flags, name);
        return true;
    }

    @Override
    public final void popBackStack(int id, int flags) {
        delegate.popBackStack(id, flags);
    }

    @Override
    public final boolean popBackStackImmediate(int id, int flags) {
        // Unlike the name-based overload, this goes straight to the delegate and is never queued.
        return delegate.popBackStackImmediate(id, flags);
    }

    @Override
    public final FragmentTransaction beginTransaction() {
        FragmentTransaction fragmentTransaction = delegate.beginTransaction();
        // Returning the wrapper means its commit, not the delegate's, runs the resumed check.
        FragmentTransactionWrapper transactionWrapper = new FragmentTransactionWrapper(fragmentTransaction, this);
        // No completion callback by default; a caller can set the public field before commit.
        transactionWrapper.callback = null;
        return transactionWrapper;
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        delegate.dump(prefix, fd, writer, args);
    }

    public final void dismissFragmentSafely(DialogFragment fragment, BaseActivity.OnDoneCallback callback) {
        BaseActivity activity = null;
        // A null fragment or a vanished activity does nothing and never calls the callback.
        if (fragment != null) {
            if (activityRef != null) {
                activity = activityRef.get();
            }
            if (activity != null) {
                if (activity.resumed) {
                    // When the activity is resumed, the dialog is dismissed and the callback runs
                    // within this same call.
                    fragment.dismiss();
                    if (callback != null) {
                        callback.onDone();
                        return;
                    }
                    return;
                }
                // Queued until the activity resumes its fragments
                ActivityHandler.ActivityMessage dismissMessage = new ActivityHandler.ShowDialogMessage(activity, fragment);
                dismissMessage.callback = callback;
                // Sent with what code 2, with the callback carried inside the message.
                handler.sendMessage(handler.obtainMessage(2, dismissMessage));
            }
        }
    }

    /**
     * i holds the pop flags and str the back stack name, the reverse of the delegate's argument
     * order; a null name with flags 0 pops only the top entry.
     */
    public final void popBackStackSafely(int i, String str) {
        BaseActivity activity = null;
        if (this.activityRef != null) {
            activity = this.activityRef.get();
        }
        if (activity != null) {
            if (activity.resumed) {
                // When the activity is resumed, the delegate pops synchronously before this method
                // returns.
                this.delegate.popBackStackImmediate(str, i);
                return;
            }
            // Queued until the activity resumes its fragments
            ActivityHandler.ActivityMessage activityMessage = new ActivityHandler.PopBackStackMessage(activity, this, str, i);
            activityMessage.callback = null;
            // Sent with what code 3; the message names this wrapper, not the delegate, as its
            // manager.
            this.handler.sendMessage(this.handler.obtainMessage(3, activityMessage));
        }
    }
}
