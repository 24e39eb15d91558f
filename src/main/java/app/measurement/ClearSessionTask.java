/*
 * Runnable that records its stored timestamp with the session's app usage tracker, then clears the
 * session's pendingRunnable.
 */
package app.measurement;

public final class ClearSessionTask implements Runnable {
    public final ServiceSession session;
    public final long timestamp;

    public ClearSessionTask(ServiceSession serviceSession, long j) {
        this.session = serviceSession;
        this.timestamp = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ServiceSession serviceSession = this.session;
        serviceSession.app.getUsageTracker().record(this.timestamp);
        // This is cleared only after the record call, so the session still shows this task as
        // pending while it runs.
        serviceSession.pendingRunnable = null;
    }
}
