/*
 * Runs an install on a given executor, reporting to a listener; callback settable.
 */
package app.callbacks6;

import java.util.concurrent.Executor;

import app.listeners.Callback;

public interface Installer {
    void execute(Executor executor, Listener listener);

    void setCallback(Callback callback);
}
