/*
 * Sends work to a disk executor, optionally forwarding it to a callback executor once the disk
 * executor runs it. It also offers a blocking variant that submits a task and waits for its
 * completion signal, with a shared lock so blocking calls run one at a time.
 */
package app.task;

import app.worker.BackgroundExecutor;

public final class DualThreadRunner {
    public final Object lock = new Object();
    public final TaskExecutor uiExecutor;
    public final TaskExecutor diskExecutor;
    public final TaskExecutor callbackExecutor;

    public DualThreadRunner(
            BackgroundExecutor uiExecutor,
            BackgroundExecutor diskExecutor,
            CallbackExecutor callbackExecutor) {
        this.uiExecutor = uiExecutor;
        this.diskExecutor = diskExecutor;
        this.callbackExecutor = callbackExecutor;
    }

    /**
     * The runnable reaches the callback executor only when the disk executor runs this hop task.
     */
    public final void postThenNotify(final Runnable runnable) {
        runOnDisk(new Runnable() {
            @Override
            public final void run() {
                callbackExecutor.submit(runnable);
            }
        });
    }

    public final void runOnDisk(Runnable runnable) {
        diskExecutor.submit(runnable);
    }

    public final void runBlocking(NotifyingRunnable task) {
        NotifyingRunnable wrapper = new NotifyingRunnable(task);
        synchronized (lock) {
            runOnDisk(wrapper);
            wrapper.awaitCompletion();
        }
    }
}
