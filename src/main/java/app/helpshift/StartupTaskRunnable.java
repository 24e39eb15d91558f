package app.helpshift;

import android.animation.ObjectAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import java.lang.ref.WeakReference;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomScrollView;

import com.google.firebase.database.connection.WebsocketConnection;
import com.google.firebase.database.logging.LogWrapper;

import app.login.email.MergedRegistrationView;
import app.village2.HoldingsFragment;
import app.dialogs.GreatManCreateFragment;

import app.measurement.AppContext;
import measurement.BatchPreferences;
import measurement.CampaignReferrer;
import measurement.ContainerArgs;
import measurement.EventDatabase;
import app.measurement.EventSink;
import measurement.EventStore;
import app.measurement.FeatureFlags;
import measurement.HeartbeatManager;
import measurement.LongPreference;
import measurement.MeasurementContainer;
import app.measurement.MeasurementOwner;
import measurement.PersistedConfig;
import app.measurement.PlayStoreChecker;
import measurement.UploadBinder;
import app.measurement.UploadContext;
import app.measurement.UploadScheduler;
import measurement.WorkerScheduler;

import com.google.android.gms.common.internal.Preconditions;
import ui.MainFragment;
import util.FragmentReference;

/**
 * Runs one of several small UI and startup tasks, selected by {@code action}, on the object it was created with.
 */
public final class StartupTaskRunnable implements Runnable {
    public final int action;

    public final Object target;

    public StartupTaskRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                HelpshiftCallbacks callback0 = ((ChatDependencies) this.target).fragmentRef.get();
                if (callback0 != null) {
                    callback0.onUnreadCountChanged();
                    return;
                }
                return;
            }
            case 1: {
                boolean validLength;
                MergedRegistrationView registrationView = (MergedRegistrationView) this.target;
                String password = registrationView.passwordInput.getText().toString();
                // Valid passwords are 6 to 20 characters inclusive; for example, 5 or 21
                // characters fail.
                if (password.length() < 6 || password.length() > 20) {
                    validLength = false;
                } else {
                    validLength = true;
                }
                if (validLength) {
                    registrationView.passwordInfo.setTextColor(registrationView.getResources().getColor(R.color.TextColorGreen));
                    registrationView.passwordValid = true;
                    // Register is enabled only when all three fields are valid, but any invalid
                    // password disables it straight away.
                    if (registrationView.usernameValid && registrationView.emailValid) {
                        registrationView.registerButton.setEnabled(true);
                        return;
                    }
                    return;
                }
                registrationView.passwordInfo.setTextColor(registrationView.getResources().getColor(R.color.TextColorRed));
                registrationView.passwordValid = false;
                registrationView.registerButton.setEnabled(false);
                return;
            }
            case 2: {
                WebsocketConnection persistentConnectionImplVar = (WebsocketConnection) this.target;
                // Fires after a connect timeout; a socket that has already connected or closed is
                // left alone.
                if (!persistentConnectionImplVar.everConnected && !persistentConnectionImplVar.isClosed) {
                    LogWrapper logger = persistentConnectionImplVar.logger;
                    if (logger.logsDebug()) {
                        logger.debug("timed out on connect", null);
                    }
                    persistentConnectionImplVar.conn.ws.close();
                    return;
                }
                return;
            }
            case 3: {
                MainFragment fragment = (MainFragment) ((WeakReference) ((FragmentReference) this.target).reference).get();
                if (fragment != null) {
                    fragment.refresh();
                    return;
                }
                return;
            }
            case 4: {
                int scrollValues[] = new int[1];
                CustomScrollView customScrollView = (CustomScrollView) this.target;
                // The visible content height excludes vertical padding; scrolling to the bottom
                // moves by child height minus that height minus the current scroll, clamped so it
                // never goes below the top.
                int scrollableHeight = (customScrollView.getHeight() - customScrollView.getPaddingBottom()) - customScrollView.getPaddingTop();
                scrollValues[0] = Math.max(0, customScrollView.getChildAt(0).getHeight() - scrollableHeight) - customScrollView.getScrollY();
                // The scroll to the bottom is animated over 4 seconds.
                ObjectAnimator.ofInt(customScrollView, "scrollY", scrollValues).setDuration(4000L).start();
                return;
            }
            case 5:
                ((HoldingsFragment) this.target).updateContent();
                return;
            case 6: {
                CampaignReferrer campaignReferrer = ((MeasurementOwner) this.target).campaignReferrer;
                AppContext appContext = campaignReferrer.context;
                WorkerScheduler scheduler = appContext.scheduler;
                AppContext.checkStarted(scheduler);
                scheduler.checkOnWorkerThread();
                // The stored referrer is cleared in every branch, and the timestamp is reset to 0
                // afterwards, so each referrer is logged at most once.
                if (campaignReferrer.shouldProcess()) {
                    boolean cacheExpired = campaignReferrer.isCacheExpired();
                    MeasurementOwner measurementOwner = appContext.measurementOwner;
                    PersistedConfig persistedConfig = appContext.persistedConfig;
                    // When the cache has expired, a "_cmpx" event with unset source and medium is
                    // logged in place of the referrer.
                    if (cacheExpired) {
                        AppContext.checkInitialized(persistedConfig);
                        persistedConfig.referrer.set(null);
                        Bundle bundle = new Bundle();
                        bundle.putString("source", "(not set)");
                        bundle.putString("medium", "(not set)");
                        bundle.putString("_cis", "intent");
                        bundle.putLong("_cc", 1L);
                        AppContext.checkActive(measurementOwner);
                        measurementOwner.logEvent("auto", "_cmpx", bundle);
                    } else {
                        AppContext.checkInitialized(persistedConfig);
                        String storedReferrer = persistedConfig.referrer.get();
                        if (TextUtils.isEmpty(storedReferrer)) {
                            EventSink eventSink = appContext.logger;
                            AppContext.checkStarted(eventSink);
                            eventSink.warning.log("Cache still valid but referrer not found");
                        } else {
                            AppContext.checkInitialized(persistedConfig);
                            long timestamp = persistedConfig.referrerTimestamp.get();
                            // The timestamp is truncated to whole hours, and "_cc" becomes one
                            // hour earlier; for example, 7,200,000 ms gives hours 2 and "_cc"
                            // 3,600,000.
                            long hours = timestamp / 3600000;
                            Uri parse = Uri.parse(storedReferrer);
                            Bundle bundle2 = new Bundle();
                            Pair pair = new Pair(parse.getPath(), bundle2);
                            for (String queryParameter : parse.getQueryParameterNames()) {
                                bundle2.putString(queryParameter, parse.getQueryParameter(queryParameter));
                            }
                            ((Bundle) pair.second).putLong("_cc", (hours + -1) * 3600000);
                            Object obj = pair.first;
                            // A referrer with no path is logged under the origin "app".
                            if (obj == null) {
                                obj = "app";
                            }
                            AppContext.checkActive(measurementOwner);
                            measurementOwner.logEvent((String) obj, "_cmp", (Bundle) pair.second);
                        }
                        AppContext.checkInitialized(persistedConfig);
                        persistedConfig.referrer.set(null);
                    }
                    AppContext.checkInitialized(persistedConfig);
                    persistedConfig.referrerTimestamp.set(0L);
                    return;
                }
                return;
            }
            case 7: {
                MeasurementContainer container = (MeasurementContainer) this.target;
                container.getScheduler().checkOnWorkerThread();
                container.playStoreChecker = new PlayStoreChecker(container);
                EventDatabase uploader = new EventDatabase(container);
                uploader.initialize();
                container.database = uploader;
                FeatureFlags flags = container.getConfig();
                UploadContext config = container.uploadContext;
                Preconditions.checkNotNull(config);
                flags.provider = config;
                HeartbeatManager heartbeatManager = new HeartbeatManager(container);
                heartbeatManager.initialize();
                container.heartbeatManager = heartbeatManager;
                BatchPreferences batchPrefs = new BatchPreferences(container);
                batchPrefs.initialize();
                container.batchPreferences = batchPrefs;
                // The components are built in order and each one is initialised before it is
                // assigned; a count mismatch is logged, but the container is still marked
                // initialized.
                EventStore eventStore = new EventStore(container, 1);
                eventStore.initialize();
                container.eventStore = eventStore;
                UploadScheduler uploader2 = new UploadScheduler(container);
                uploader2.initialize();
                container.uploadScheduler = uploader2;
                container.uploadBinder = new UploadBinder(container);
                if (container.initializedCount != container.expectedCount) {
                    EventSink logger = container.getLogger();
                    Integer num = container.initializedCount;
                    Integer num2 = container.expectedCount;
                    logger.error.logWithArgs("Not all upload components initialized", num, num2);
                }
                container.initialized = true;
                container.getScheduler().checkOnWorkerThread();
                EventDatabase uploader3 = container.database;
                MeasurementContainer.checkComponent(uploader3);
                uploader3.cleanUp();
                // The first run time is recorded only once, while it is still 0.
                if (container.heartbeatManager.firstRunTime.get() == 0) {
                    LongPreference prefs = container.heartbeatManager.firstRunTime;
                    prefs.set(System.currentTimeMillis());
                }
                container.startUploading();
                return;
            }
            default:
                ((GreatManCreateFragment) this.target).animationLayer.postDelayed(this, 0L);
                return;
        }
    }

    /**
     * Always action 7; args are not used.
     */
    public StartupTaskRunnable(MeasurementContainer container, ContainerArgs args) {
        this.action = 7;
        this.target = container;
    }
}
