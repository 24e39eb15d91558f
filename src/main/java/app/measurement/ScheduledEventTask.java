/*
 * Runnable that processes a stored pending event for a session at a given timestamp and clears the
 * session's pendingRunnable. It then cycles the app's event processor: it calls shutdown, then
 * ensureReady, then queues a new ServiceRunnable built with 5 and null.
 */
package app.measurement;

public final class ScheduledEventTask implements Runnable {
    public final PendingEvent event;
    public final ServiceSession session;
    public final long timestamp;

    public ScheduledEventTask(ServiceSession serviceSession, PendingEvent pendingEvent, long j) {
        this.session = serviceSession;
        this.event = pendingEvent;
        this.timestamp = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PendingEvent pendingEvent = this.event;
        long j = this.timestamp;
        ServiceSession serviceSession = this.session;
        // processEvent gets the false flag and the stored timestamp. It runs before
        // pendingRunnable is cleared, so the session still shows a pending task while the event is
        // handled.
        serviceSession.processEvent(pendingEvent, false, j);
        serviceSession.pendingRunnable = null;
        EventProcessor eventProcessor = serviceSession.app.getEventProcessor();
        // The task is queued only after ensureReady has run on the same processor that was just
        // shut down.
        eventProcessor.shutdown();
        eventProcessor.ensureReady();
        eventProcessor.runTask(new ServiceRunnable(5, eventProcessor, null));
    }
}
