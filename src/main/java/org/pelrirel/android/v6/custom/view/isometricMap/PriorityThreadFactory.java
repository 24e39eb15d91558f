/*
 * Creates threads at the maximum Java priority (10) for the tap-lookup executor, each running the
 * given task.
 */
package org.pelrirel.android.v6.custom.view.isometricMap;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setPriority(10);
        return thread;
    }
}
