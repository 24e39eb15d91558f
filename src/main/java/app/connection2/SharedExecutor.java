/*
 * Holds one process-wide executor for background work, created once in the static initializer.
 */
package app.connection2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.concurrent.NamedThreadFactory;

public final class SharedExecutor {
    public static final ExecutorService EXECUTOR;
    static {
        NamedThreadFactory threadFactory = new NamedThreadFactory("GAC_Executor");
        // Two core and two maximum threads with an unbounded queue: extra tasks wait in the queue,
        // and no third thread is ever created.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        // Idle threads exit after 60 seconds, so the pool can shrink to zero.
        executor.allowCoreThreadTimeOut(true);
        EXECUTOR = Executors.unconfigurableExecutorService(executor);
    }
}
