/*
 * Delayed task whose execute unschedules its UploadScheduler, writes a trace message through the
 * app's logger, and asks the scheduler's manager to start an upload.
 */
package app.measurement;

public final class UploadDelayedRunnable extends DelayedRunnable {
    public final UploadScheduler uploader;

    public UploadDelayedRunnable(UploadScheduler uploadScheduler, ServiceComponents serviceComponents) {
        super(serviceComponents);
        this.uploader = uploadScheduler;
    }

    @Override // app.measurement.DelayedRunnable
    public final void execute() {
        UploadScheduler uploadScheduler = this.uploader;
        // Unscheduling runs before the log and the upload start, so the scheduler's pending delay
        // is cleared first.
        uploadScheduler.unschedule();
        MeasurementLogger measurementLogger = uploadScheduler.app.logger;
        // The logger comes from the scheduler's shared context and goes through
        // AppContext.checkComponent before the trace log is used.
        AppContext.checkComponent(measurementLogger);
        measurementLogger.traceLog.log("Starting upload from DelayedRunnable");
        uploadScheduler.manager.startUpload();
    }
}
