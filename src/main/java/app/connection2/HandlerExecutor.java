/*
 * Executor that runs each task by posting it to a MainThreadHandler, so the task runs later on
 * that handler's thread instead of on the caller's.
 */
package app.connection2;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final Handler handler;
    public HandlerExecutor(app.os.MainThreadHandler handler) {
        this.handler = handler;
    }
    @Override

    public final void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
