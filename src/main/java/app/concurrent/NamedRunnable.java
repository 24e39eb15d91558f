/*
 * Runs a task under a thread name built once in the constructor with US-locale formatting. Each
 * run sets that name on the current thread and restores the previous name afterwards, even if
 * runTask throws.
 */
package app.concurrent;

import java.util.Locale;

public abstract class NamedRunnable implements Runnable {
    public final String threadName;

    public NamedRunnable(String format, Object... args) {
        // Forces Util class initialization; the value is unused
        byte[] bytes = Util.bytes;
        this.threadName = String.format(Locale.US, format, args);
    }

    @Override
    public final void run() {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(threadName);
        try {
            runTask();
        } finally {
            Thread.currentThread().setName(oldName);
        }
    }

    public abstract void runTask();
}
