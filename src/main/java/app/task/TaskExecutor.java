/*
 * Abstraction that accepts a Runnable to run on some executor.
 */
package app.task;

public interface TaskExecutor {
    void submit(Runnable runnable);
}
