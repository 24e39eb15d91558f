/*
 * Keeps a CancelListener behind a lock and reacts only to canceled tasks: onComplete skips
 * dispatch once cancel() has cleared the listener, and otherwise posts an ActionRunnable carrying
 * this holder to the executor.
 */
package app.tasks2;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class ListenerHolder<TResult> implements BarracksUpgradeListener<TResult> {
    public final Object lock;
    public final Executor executor;
    @Nullable
    @GuardedBy("mLock")
    public CancelListener listener;

    public ListenerHolder(@NonNull DeviceUtils executor, @NonNull CancelListener listener) {
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void cancel() {
        // onComplete checks this field under the same lock, so canceled completions that arrive
        // after the clear are not dispatched.
        synchronized (this.lock) {
            this.listener = null;
        }
    }

    @Override
    public final void onComplete(@NonNull PendingTask<TResult> task) {
        if (task.isCanceled()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new ActionRunnable(0, this));
        }
    }
}
