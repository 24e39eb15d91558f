/*
 * Bundles several measurement tasks into one Runnable, and taskType picks the work. The tasks are:
 * flushing a delayed runnable, registering app info, recording the current screen name, answering
 * a session id query, reading the session id flag for a waiting thread, sending the current screen
 * or consent settings to the connected service, and installing a newly connected service. target
 * and argument are untyped and each branch casts them to the types it expects. A mismatched
 * constructor call therefore fails with ClassCastException only when run() executes.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.kb_2;
import com.google.android.gms.internal.measurement.lb_2;
import com.google.android.gms.measurement.internal.zzha;
import com.google.android.gms.measurement.internal.zzq;

import java.util.concurrent.atomic.AtomicReference;

import com.google.android.gms.common.internal.Preconditions;

// taskType selects which operation run() performs on target and argument
public final class ServiceRunnable implements Runnable {
    /**
     * Values 0 to 6 select the named cases, and any other value takes the default branch, which
     * installs a newly connected service.
     */
    public final int taskType;
    public final Object target;
    public final Object argument;

    public ServiceRunnable(int taskType, Object target, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Runs under the AtomicReference's monitor, so a thread waiting on it is woken only after the
     * value is set. Because notify sits in finally, the waiter is still woken when reading the
     * flag throws, and the reference then keeps its old value.
     */
    private final void fetchAndNotify() {
        synchronized ((AtomicReference) this.argument) {
            try {
                AtomicReference atomicReference = (AtomicReference) this.argument;
                AppContext appContext = ((MeasurementOwner) this.target).app;
                atomicReference.set(appContext.config.getStringFlag(appContext.getSettings().getAppId(), FlagConstants.SESSION_ID_FLAG));
            } finally {
                // Wakes the thread waiting for the result
                ((AtomicReference) this.argument).notify();
            }
        }
    }

    @Override
    public final void run() {
        boolean scheduled;
        Long sessionId;
        EventProcessor serviceConnection;
        switch (taskType) {
            case 0:
                ((ServiceComponents) this.argument).getConfigSource();
                // On the main thread this same runnable is handed to the event sink and the branch
                // returns without touching scheduledTime.
                if (DeviceUtils.isMainThread()) {
                    ((ServiceComponents) this.argument).getEventSink().enqueue(this);
                    return;
                }
                // scheduledTime is read and cleared before flushing, so one pending time triggers
                // at most one flush. For example, scheduledTime 5000 gives scheduled true, is
                // reset to 0, and flush() runs, while 0 simply returns.
                scheduled = ((DelayedRunnable) this.target).scheduledTime != 0L;
                ((DelayedRunnable) this.target).scheduledTime = 0L;
                if (scheduled) {
                    ((DelayedRunnable) this.target).flush();
                    return;
                }
                return;
            case 1:
                MeasurementServiceImpl measurementServiceImpl = (MeasurementServiceImpl) this.target;
                // The delegate's connection is ensured before the app info is registered with it.
                measurementServiceImpl.delegate.ensureConnected();
                zzq appInfo = (zzq) this.argument;
                measurementServiceImpl.delegate.handleRegister(appInfo);
                return;
            case 2:
                MeasurementOwner measurementOwner = (MeasurementOwner) this.argument;
                SessionSettings settings = measurementOwner.app.getSettings();
                // The new screen name is always stored, but settings are persisted only when a
                // previous name existed and differs. For example, null to "Home" stores without
                // persisting, "Home" to "Cart" persists, and "Cart" to "Cart" does not.
                String current = settings.currentScreen;
                String currentName = (String) this.target;
                settings.currentScreen = currentName;
                if (current != null && !current.equals(currentName)) {
                    measurementOwner.app.getSettings().persist();
                }
                return;
            case 3:
                MeasurementOwner owner = (MeasurementOwner) this.target;
                MainThreadComponent mainThread = owner.app.mainThread;
                AppContext.requireMainThread(mainThread);
                ((lb_2) kb_2.b.a.b()).getClass();
                AppContext appContext2 = mainThread.app;
                // sessionId stays null unless the feature flag is on, analytics storage consent is
                // granted, the session has not expired at the current time, and the stored id is
                // nonzero. Only the disabled-flag and denied-consent cases are logged.
                boolean enabled = appContext2.config.isEnabled(null, FlagConstants.SESSION_ID_ENABLED);
                MeasurementLogger logger = appContext2.logger;
                if (enabled) {
                    BaseTutorialHandler mBaseTutorialHandler = appContext2.handler;
                    AppContext.requireTutorialHandler(mBaseTutorialHandler);
                    if (!mBaseTutorialHandler.getConsentSettings().isGranted(zzha.ANALYTICS_STORAGE)) {
                        AppContext.requireLogger(logger);
                        logger.debug.log("Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    } else {
                        AppContext.requireTutorialHandler(mBaseTutorialHandler);
                        appContext2.clock.getClass();
                        if (!mBaseTutorialHandler.isSessionExpired(System.currentTimeMillis())) {
                            AppContext.requireTutorialHandler(mBaseTutorialHandler);
                            // A stored value of 0 is treated as having no session id.
                            if (mBaseTutorialHandler.sessionIdValue.get() != 0L) {
                                AppContext.requireTutorialHandler(mBaseTutorialHandler);
                                sessionId = mBaseTutorialHandler.sessionIdValue.get();
                            } else {
                                sessionId = null;
                            }
                        } else {
                            sessionId = null;
                        }
                    }
                } else {
                    AppContext.requireLogger(logger);
                    logger.debug.log("getSessionId has been disabled.");
                    sessionId = null;
                }
                AppContext appContext3 = owner.app;
                com.google.android.gms.internal.measurement.x0_2 callback = (com.google.android.gms.internal.measurement.x0_2) this.argument;
                // A found id goes back through the referrer parser. Otherwise the callback
                // receives null directly, and a RemoteException from that call is only logged.
                if (sessionId != null) {
                    ReferrerParser referrerParser = appContext3.referrerParser;
                    AppContext.requireReferrerParser(referrerParser);
                    referrerParser.sendLongResult(callback, sessionId);
                    return;
                }
                try {
                    callback.G(null);
                    return;
                } catch (RemoteException e) {
                    MeasurementLogger measurementLogger2 = appContext3.logger;
                    AppContext.requireLogger(measurementLogger2);
                    measurementLogger2.error.logException(e, "getSessionId failed with exception");
                    return;
                }
            case 4:
                fetchAndNotify();
                return;
            case 5:
                serviceConnection = (EventProcessor) this.target;
                MeasurementService screenService = serviceConnection.service;
                // Without a connected service the screen is dropped after an error is logged.
                if (screenService == null) {
                    MeasurementLogger measurementLogger3 = serviceConnection.appContext.logger;
                    AppContext.requireLogger(measurementLogger3);
                    measurementLogger3.error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    PendingEvent currentScreen = (PendingEvent) this.argument;
                    // A null pending event sends timestamp 0 with null origin and name, still
                    // tagged with this app's package name.
                    if (currentScreen == null) {
                        screenService.logEventWithTimestamp(0L, null, null, serviceConnection.appContext.context.getPackageName());
                    } else {
                        screenService.logEventWithTimestamp(currentScreen.timestamp, currentScreen.origin, currentScreen.name, serviceConnection.appContext.context.getPackageName());
                    }
                    // flushEvents runs only after a successful send; a RemoteException is logged
                    // and the flush is skipped.
                    serviceConnection.flushEvents();
                    return;
                } catch (RemoteException e2) {
                    MeasurementLogger measurementLogger4 = serviceConnection.appContext.logger;
                    AppContext.requireLogger(measurementLogger4);
                    measurementLogger4.error.logException(e2, "Failed to send current screen to the service");
                    return;
                }
            case 6:
                zzq consentAppInfo = (zzq) this.argument;
                serviceConnection = (EventProcessor) this.target;
                MeasurementService consentService = serviceConnection.service;
                if (consentService == null) {
                    MeasurementLogger measurementLogger5 = serviceConnection.appContext.logger;
                    AppContext.requireLogger(measurementLogger5);
                    measurementLogger5.error.log("Failed to send consent settings to service");
                    return;
                } else {
                    try {
                        // Null consent app info throws here, before the service is called.
                        Preconditions.checkNotNull(consentAppInfo);
                        consentService.disableAnalytics(consentAppInfo);
                        serviceConnection.flushEvents();
                        return;
                    } catch (RemoteException e3) {
                        MeasurementLogger measurementLogger6 = serviceConnection.appContext.logger;
                        AppContext.requireLogger(measurementLogger6);
                        measurementLogger6.error.logException(e3, "Failed to send consent settings to the service");
                        return;
                    }
                }

            default:
                // The default branch works under the ConnectionState lock and clears connecting
                // before checking the processor.
                synchronized ((ConnectionState) this.target) {
                    ((ConnectionState) this.target).connecting = false;
                    EventProcessor eventProcessor = ((ConnectionState) this.target).processor;
                    // If the processor already reports a connection, the new service is not
                    // installed and nothing is flushed.
                    if (eventProcessor.isConnected()) {
                        return;
                    }
                    MeasurementLogger measurementLogger = ((ConnectionState) this.target).processor.appContext.logger;
                    AppContext.requireLogger(measurementLogger);
                    measurementLogger.info.log("Connected to service");
                    EventProcessor serviceConnection2 = ((ConnectionState) this.target).processor;
                    MeasurementService connectedService = (MeasurementService) this.argument;
                    // The old connection is reset before the new service is assigned, and then
                    // flushEvents and scheduleUpload run in that order against it.
                    serviceConnection2.resetConnection();
                    serviceConnection2.service = connectedService;
                    serviceConnection2.flushEvents();
                    serviceConnection2.scheduleUpload();
                    return;
                }
        }
    }

    /**
     * Constructor for the screen-name case: it fixes taskType at 2, with the owner as argument and
     * the screen name as target.
     */
    public ServiceRunnable(MeasurementOwner argument, String target) {
        taskType = 2;
        this.argument = argument;
        this.target = target;
    }
}
