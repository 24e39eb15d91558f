/*
 * Defines the messages that FragmentManagerWrapper and FragmentTransactionWrapper send when a
 * fragment operation arrives while the activity is not resumed, along with a QueueingHandler on
 * the main looper that carries them. BaseActivity.onResumeFragments later resends what sits in its
 * pendingMessages deque.
 */
package org.pelrirel.android.v6.activity.base;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import handler.QueueingHandler;

import java.lang.ref.WeakReference;

public final class ActivityHandler extends QueueingHandler {

    public abstract static class ActivityMessage {
        /**
         * Weak, so a message waiting in the queue does not keep a finished activity reachable.
         */
        public final WeakReference<BaseActivity> activityRef;
        /**
         * Set by the sender after construction: commit and dismiss pass their callers' callbacks,
         * and the pop path always leaves it null.
         */
        public BaseActivity.OnDoneCallback callback;

        public ActivityMessage(BaseActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    public static final class CommitTransactionMessage extends ActivityMessage {
        public final FragmentTransaction transaction;

        public CommitTransactionMessage(BaseActivity activity, FragmentTransaction transaction) {
            super(activity);
            this.transaction = transaction;
        }
    }

    public static final class PopBackStackMessage extends ActivityMessage {
        public final FragmentManager manager;
        public final String name;
        public final int flags;

        public PopBackStackMessage(BaseActivity activity, FragmentManager manager, String name, int flags) {
            super(activity);
            this.manager = manager;
            this.name = name;
            this.flags = flags;
        }
    }

    public static final class ShowDialogMessage extends ActivityMessage {
        /**
         * Also used for dismissal: dismissFragmentSafely sends it with what code 2.
         */
        public final DialogFragment dialog;

        public ShowDialogMessage(BaseActivity activity, DialogFragment dialog) {
            super(activity);
            this.dialog = dialog;
        }
    }

    public ActivityHandler() {
        // The main looper makes these messages run on the UI thread, whichever thread built the
        // wrapper.
        super(Looper.getMainLooper());
    }
}
