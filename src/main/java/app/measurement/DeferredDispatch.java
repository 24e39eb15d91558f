/*
 * Packages the arguments of one session.dispatch call as a Runnable, so the call can run later
 * with the values fixed at construction.
 */
package app.measurement;

public final class DeferredDispatch implements Runnable {
    public final ServiceSession session;
    public final PendingEvent previousEvent;
    public final PendingEvent currentEvent;
    public final long timestamp;
    public final boolean flag;

    public DeferredDispatch(ServiceSession serviceSession, PendingEvent pendingEvent, PendingEvent pendingEvent2, long timestamp, boolean flag) {
        this.session = serviceSession;
        this.previousEvent = pendingEvent;
        this.currentEvent = pendingEvent2;
        this.timestamp = timestamp;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Fields are final, so repeated runs make the same call; the last argument is always null.
        this.session.dispatch(this.previousEvent, this.currentEvent, this.timestamp, this.flag, null);
    }
}
