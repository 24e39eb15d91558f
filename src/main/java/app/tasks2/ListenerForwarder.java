/*
 * Adapts task callbacks for a continuation chain: onComplete posts a DispatchRunnable on the given
 * executor, where kind 0 runs the source continuation with the task and any other kind runs it
 * with the task's result, and that runnable then subscribes this same forwarder to the follow-up
 * task. The success, failure and cancel callbacks copy the outcome straight to the delegate, the
 * same way for every kind.
 */
package app.tasks2;

import java.util.concurrent.Executor;

public final class ListenerForwarder implements ScreenView, QuestsFragment, CancelListener, BarracksUpgradeListener {
    public final int kind;
    public final Executor executor;
    public final Object source;
    public final AllianceSpyHub delegate;

    public ListenerForwarder(Executor executor, Object source, AllianceSpyHub delegate, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.source = source;
        this.delegate = delegate;
    }

    /**
     * cancel() throws UnsupportedOperationException for every kind, so a forwarder cannot be
     * unsubscribed this way.
     */
    @Override
    public final void cancel() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void onCanceled() {
        switch (this.kind) {
            case 0:
                this.delegate.setCanceled();
                return;
            default:
                this.delegate.setCanceled();
                return;
        }
    }

    /**
     * The continuation runs on executor, not the calling thread; the DispatchRunnable kind must
     * match the type of source, TaskContinuation for 0 and ResultContinuation otherwise.
     */
    @Override
    public final void onComplete(PendingTask task) {
        switch (this.kind) {
            case 0:
                this.executor.execute(new DispatchRunnable(0, this, task));
                return;
            default:
                this.executor.execute(new DispatchRunnable(1, this, task));
                return;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 0:
                this.delegate.setException(exc);
                return;
            default:
                this.delegate.setException(exc);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                this.delegate.setResult(obj);
                return;
            default:
                this.delegate.setResult(obj);
                return;
        }
    }
}
