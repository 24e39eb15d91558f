/*
 * Task that ConnectionCallbacks posts after a DeadObjectException; running it reports a suspension
 * with cause 1 to those callbacks.
 */
package app.connection2;

public final class ReconnectTask extends FyberCallback {
    public final ConnectionCallbacks callbacks;
    public ReconnectTask(ConnectionCallbacks callbacks, ApiCallbacks apiCallbacks) {
        super(apiCallbacks);
        this.callbacks = callbacks;
    }
    @Override
    public final void runTask() {
        callbacks.onConnectionSuspended(1);
    }
}
