package app.tasks2;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.hb_2;
import com.google.android.gms.internal.measurement.ib_2;

import app.fyber.FyberVideoFragment;

import data.LocalDataStore;

import org.pelrirel.android.v6.custom.view.CustomHorizontalScrollView;

import app.measurement.BackgroundTransition;
import app.measurement.EngagementTracker;
import app.measurement.FlagConstants;
import app.measurement.MainThreadComponent;
import app.measurement.MeasurementLogger;
import app.measurement.AppContext;
import app.measurement.MeasurementOwner;
import app.measurement.BaseTutorialHandler;
import app.measurement.LifecycleHandler;

import prefs.PreferenceStore;

import util.ResetRequest;
import app.util2.WorldUtil;

/**
 * Runs one of several small actions chosen by kind; target is cast to the type that kind expects.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Reads the listener under the holder's lock, so a cancel() that finished earlier
                // prevents the callback.
                synchronized (((ListenerHolder) this.target).lock) {
                    CancelListener listener = ((ListenerHolder) this.target).listener;
                    if (listener != null) {
                        listener.onCanceled();
                    }
                }
                return;
            case 1: {
                // Reset clears world storage, commits cleared preferences synchronously, then
                // empties the in-memory cache.
                LocalDataStore store = (LocalDataStore) ((ResetRequest) this.target).store;
                WorldUtil.clear(store.getStorage());
                ((PreferenceStore) store.preferenceStore).preferences.edit().clear().commit();
                store.cache.clear();
                return;
            }
            case 2:
                ((CustomHorizontalScrollView) this.target).fullScroll(66);
                return;
            case 3:
                ((FyberVideoFragment) this.target).refresh();
                return;
            // Background transition: marks the app backgrounded, flushes engagement unless
            // disabled, then either logs the timestamp or records an "_ab" event.
            default: {
                BackgroundTransition transition = (BackgroundTransition) this.target;
                LifecycleHandler handler = transition.handler;
                ((MainThreadComponent) handler.component).checkOnWorkerThread();
                MainThreadComponent component = (MainThreadComponent) handler.component;
                MeasurementLogger logger = component.app.logger;
                AppContext.checkReady(logger);
                logger.debug.log("Application going to the background");
                AppContext app = component.app;
                BaseTutorialHandler preferences = app.preferences;
                AppContext.checkCreated(preferences);
                preferences.backgrounded.set(true);
                component.checkOnWorkerThread();
                component.inBackground = true;
                if (!app.config.isBackgroundFlushDisabled()) {
                    EngagementTracker tracker = component.engagementTracker;
                    tracker.flushTask.cancel();
                    tracker.recordEngagement(transition.elapsedMillis, false, false);
                }
                ((ib_2) hb_2.b.a.b()).getClass();
                boolean logTimestamp = app.config.isFeatureEnabled(null, FlagConstants.BACKGROUND_TIMESTAMP_LOGGING);
                long timestamp = transition.timestampMillis;
                if (logTimestamp) {
                    MeasurementLogger appLogger = app.logger;
                    AppContext.checkReady(appLogger);
                    appLogger.info.logValue(Long.valueOf(timestamp), "Application backgrounded at: timestamp_millis");
                    return;
                } else {
                    MeasurementOwner measurementOwner = app.measurementOwner;
                    AppContext.checkInitialized(measurementOwner);
                    measurementOwner.logEvent(timestamp, new Bundle(), "auto", "_ab");
                    return;
                }
            }
        }
    }
}
