/*
 * Shared cached thread pool on which SurfaceCallback starts surface render loops.
 */
package app.animation3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor {

    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
