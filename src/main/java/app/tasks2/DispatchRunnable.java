/*
 * Executes one of several deferred jobs chosen by kind, casting target and payload to the types
 * that job expects. Kinds 0 and 1 carry task chaining for ListenerForwarder: they call the
 * forwarder's continuation on a finished PendingTask, then either pass the outcome to the
 * forwarder's delegate or subscribe the forwarder to the follow-up task. Kind 2 shows a
 * notification. Kind 3 runs the single-shot startup of an AppContext measurement stack on its
 * worker thread, from building components through consent, stored app-id checks and the first
 * queued service request. Kind 4 finishes a sign-in by handing an account accessor and scopes to
 * the client's callbacks, and every other kind resends stored analytics events.
 */
package app.tasks2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.measurement.j9_2;
import com.google.android.gms.internal.measurement.k9_2;
import com.google.android.gms.internal.measurement.zzcl;
import com.google.android.gms.measurement.internal.zzha;
import com.google.android.gms.measurement.internal.zzq;
import com.google.android.gms.signin.internal.zak;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.helpshift.activities.HSMainActivity;
import com.helpshift.network.exception.HSRootApiException;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;

import analytics.AnalyticsManager;

import app.tutorial2.TutorialTaskRunnable;

import app.measurement.AppContext;
import app.measurement.Listener;
import app.measurement.LongPreference;
import app.measurement.StringPreference;
import app.measurement.BaseTutorialHandler;
import app.measurement.FlagConstants;
import app.measurement.MainThreadComponent;
import app.measurement.BaseAppComponent;
import app.measurement.AppMetadata;
import app.measurement.DataComponent;
import app.measurement.ConsentSettings;
import app.measurement.StartupOptions;
import app.measurement.LogChannel;
import app.measurement.MeasurementLogger;
import app.measurement.EventSink;
import app.measurement.EventProcessor;
import app.measurement.ReferrerParser;
import app.measurement.MeasurementOwner;
import app.measurement.FeatureFlags;
import app.measurement.FileStorage;

import app.connection2.SignInClientHolder;
import app.connection2.SignInClientImpl;
import app.connection2.FailureCallbacks;

import com.google.android.gms.common.internal.Preconditions;

import logging.Logger;

import platform.PackageManagerFactory;

import notifications.NotificationHelper;

public final class DispatchRunnable implements Runnable {
    /**
     * Values 0 to 4 have their own cases in run(); every other value falls through to the
     * analytics upload in the default branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Cast per branch: for kind 0, for example, target is a ListenerForwarder and payload the
     * finished PendingTask, and a type mismatch throws ClassCastException at run time.
     */
    public final Object payload;

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        Object target = this.target;
        // Used only by kind 4; it stays null when the sign-in response carries no binder, and a
        // null accessor makes sign-in fail there.
        com.google.android.gms.common.internal.IAccountAccessor accountAccessor = null;
        switch (this.kind) {
            // This continuation form receives the finished task itself, and its then() returns the
            // next PendingTask to wait on.
            case 0: {
                ListenerForwarder forwarder = (ListenerForwarder) target;
                PendingTask next;
                try {
                    next = (PendingTask) ((TaskContinuation) forwarder.source).then((PendingTask) payload);
                } catch (RuntimeExecutionException e2) {
                    // RuntimeExecutionException wraps a failure read from a task; its cause goes
                    // to the delegate when it is an Exception, so the delegate sees the original
                    // error, and otherwise the wrapper itself is passed.
                    if (e2.getCause() instanceof Exception) {
                        forwarder.delegate.setException((Exception) e2.getCause());
                        return;
                    } else {
                        forwarder.delegate.setException(e2);
                        return;
                    }
                } catch (Exception e) {
                    // Every other exception, CancellationException included, is reported as a
                    // failure here, whereas kind 1 maps cancellation to onCanceled.
                    forwarder.delegate.setException(e);
                    return;
                }
                if (next == null) {
                    forwarder.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                } else {
                    // The forwarder subscribes to all three outcomes of the follow-up task on the
                    // shared default executor, so whichever happens is copied to the delegate
                    // through onSuccess, onFailure or onCanceled.
                    DeviceUtils executor = PurchaseListener.defaultExecutor;
                    next.addOnSuccessListener(executor, forwarder);
                    next.addOnFailureListener(executor, forwarder);
                    next.addOnCanceledListener(executor, forwarder);
                    return;
                }
            }
            // This continuation form receives only the result value; getResult() is called inside
            // the try, so any exception it throws lands in the catches below instead of reaching
            // then().
            case 1: {
                ListenerForwarder forwarder = (ListenerForwarder) target;
                PendingTask next;
                try {
                    next = ((ResultContinuation) forwarder.source).then(((PendingTask) payload).getResult());
                } catch (RuntimeExecutionException e3) {
                    // Same unwrapping as kind 0, but routed through forwarder.onFailure, which
                    // sets the delegate's exception.
                    if (e3.getCause() instanceof Exception) {
                        forwarder.onFailure((Exception) e3.getCause());
                        return;
                    } else {
                        forwarder.onFailure(e3);
                        return;
                    }
                } catch (CancellationException e) {
                    // Cancellation of the source is forwarded as cancellation, so the delegate
                    // ends canceled rather than failed.
                    forwarder.onCanceled();
                    return;
                } catch (Exception e4) {
                    forwarder.onFailure(e4);
                    return;
                }
                // As in kind 0, a null follow-up task is reported as a failure instead of leaving
                // the delegate pending forever.
                if (next == null) {
                    forwarder.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                DeviceUtils executor = PurchaseListener.defaultExecutor;
                next.addOnSuccessListener(executor, forwarder);
                next.addOnFailureListener(executor, forwarder);
                next.addOnCanceledListener(executor, forwarder);
                return;
            }
            case 2:
                // Passes the payload string and the HSMainActivity class to
                // NotificationHelper.showNotification for the target helper.
                NotificationHelper.showNotification((NotificationHelper) target, (String) payload, HSMainActivity.class);
                return;
            // Startup must run on the scheduler's worker thread; this is checked before any
            // component is built.
            case 3: {
                AppContext appContext = (AppContext) target;
                EventSink scheduler = appContext.scheduler;
                AppContext.checkReady(scheduler);
                scheduler.checkOnWorkerThread();
                FeatureFlags config = appContext.config;
                // The four components are created, initialized and stored on appContext in this
                // order before anything reads them, because later steps fetch metadata and
                // serviceClient back through appContext.
                FileStorage fileStorage = new FileStorage(appContext);
                fileStorage.initialize();
                appContext.fileStorage = fileStorage;
                // options.versionCode feeds AppMetadata here, and options.launchParams is read
                // later for the consent decision.
                StartupOptions options = (StartupOptions) payload;
                AppMetadata metadata = new AppMetadata(appContext, options.versionCode);
                metadata.initialize();
                appContext.metadata = metadata;
                DataComponent dataComponent = new DataComponent(appContext);
                dataComponent.initialize();
                appContext.dataComponent = dataComponent;
                EventProcessor serviceClient = new EventProcessor(appContext);
                serviceClient.initialize();
                appContext.serviceClient = serviceClient;
                // The three nested checks make startup single-shot: if utils, preferences or
                // metadata is already initialized, the rest of the body is skipped and control
                // reaches the IllegalStateException below. Each component is marked initialized
                // only after its onInitialize and its app's onComponentInitialized have run.
                ReferrerParser utils = appContext.utils;
                if (!utils.initialized) {
                    utils.onInitialize();
                    AppContext componentApp = utils.app;
                    componentApp.onComponentInitialized();
                    utils.initialized = true;
                    BaseTutorialHandler preferences = appContext.preferences;
                    if (!preferences.initialized) {
                        preferences.onInitialize();
                        preferences.app.onComponentInitialized();
                        preferences.initialized = true;
                        // This is the AppMetadata assigned above, so its onInitialize runs after
                        // the initialize() call made when it was created.
                        AppMetadata storedMetadata = appContext.metadata;
                        if (!storedMetadata.initialized) {
                            storedMetadata.onInitialize();
                            storedMetadata.app.onComponentInitialized();
                            storedMetadata.initialized = true;
                            MeasurementLogger logger = appContext.logger;
                            AppContext.checkReady(logger);
                            config.getVersion();
                            Long version = 79000L;
                            LogChannel info = logger.info;
                            info.logValue(version, "App measurement initialized, version");
                            AppContext.checkReady(logger);
                            info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                            String packageName = metadata.getPackageName();
                            // The debug-mode hint is logged only when appContext has no configured
                            // app id; it reports debug mode as on when the
                            // debug.firebase.analytics.app system property equals this package
                            // name, and otherwise prints the command that turns it on.
                            if (TextUtils.isEmpty(appContext.configuredAppId)) {
                                if (!TextUtils.isEmpty(packageName) && componentApp.config.getSystemProperty("debug.firebase.analytics.app").equals(packageName)) {
                                    AppContext.checkReady(logger);
                                    info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                                } else {
                                    AppContext.checkReady(logger);
                                    info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(String.valueOf(packageName)));
                                }
                            }
                            AppContext.checkReady(logger);
                            logger.debug.log("Debug-level message logging enabled");
                            // A mismatch between expected and initialized component counts, e.g. 5
                            // against 4, is logged with both numbers but does not stop startup;
                            // initialized is still set to true next.
                            int expectedComponents = appContext.expectedComponents;
                            AtomicInteger initializedComponents = appContext.initializedComponents;
                            if (expectedComponents != initializedComponents.get()) {
                                AppContext.checkReady(logger);
                                Integer expected = Integer.valueOf(appContext.expectedComponents);
                                Integer initialized = Integer.valueOf(initializedComponents.get());
                                logger.error.logValues("Not all components initialized", expected, initialized);
                            }
                            appContext.initialized = true;
                            // Consent starts as the stored consent from preferences; an override
                            // found below replaces it before applyConsent runs.
                            zzcl launchParams = options.launchParams;
                            EventSink workerScheduler = appContext.scheduler;
                            AppContext.checkReady(workerScheduler);
                            workerScheduler.checkOnWorkerThread();
                            AppContext.checkCreated(preferences);
                            ConsentSettings consent = preferences.getConsent();
                            AppContext configApp = config.app;
                            // Default consent values read from config; each is null when unset.
                            Boolean adStorage = config.getBoolean("google_analytics_default_allow_ad_storage");
                            Boolean analyticsStorage = config.getBoolean("google_analytics_default_allow_analytics_storage");
                            long startTime = appContext.startTimeMillis;
                            ConsentSettings overrideConsent = null;
                            MeasurementOwner measurementOwner = appContext.measurementOwner;
                            // The config defaults are used only when at least one is set and
                            // source -10 is allowed: adStorage TRUE, analyticsStorage null and
                            // isSourceAllowed(-10) true give an override of (TRUE, null, -10).
                            // Otherwise this branch may reset consent or take it from the launch
                            // bundle.
                            if ((adStorage == null && analyticsStorage == null) || !preferences.isSourceAllowed(-10)) {
                                if (!TextUtils.isEmpty(appContext.getAppMetadata().getGmpAppId())) {
                                    // With a GMP app id present and a stored source among the
                                    // listed values, consent is reset to both values unset at
                                    // source -10 and written straight to measurementOwner.
                                    int source = consent.source;
                                    if (source == 0 || source == 30 || source == 10 || source == 30 || source == 30 || source == 40) {
                                        AppContext.checkInitialized(measurementOwner);
                                        measurementOwner.setConsent(new ConsentSettings((Boolean) null, (Boolean) null, -10), startTime);
                                    }
                                }
                                Bundle bundle;
                                // Without a GMP app id, the launch parameters' bundle may supply
                                // consent, but only when source 30 is allowed.
                                if (TextUtils.isEmpty(appContext.getAppMetadata().getGmpAppId()) && launchParams != null && (bundle = launchParams.t) != null && preferences.isSourceAllowed(30)) {
                                    ConsentSettings bundleConsent = ConsentSettings.fromBundle(30, bundle);
                                    Iterator it = bundleConsent.consents.values().iterator();
                                    // Only use the launch bundle when it holds at least one value
                                    while (it.hasNext()) {
                                        if (((Boolean) it.next()) != null) {
                                            overrideConsent = bundleConsent;
                                            break;
                                        }
                                    }
                                }
                            } else {
                                overrideConsent = new ConsentSettings(adStorage, analyticsStorage, -10);
                            }
                            // The override is saved with the start time and also becomes the
                            // consent that applyConsent receives.
                            if (overrideConsent != null) {
                                AppContext.checkInitialized(measurementOwner);
                                measurementOwner.setConsent(overrideConsent, startTime);
                                consent = overrideConsent;
                            }
                            AppContext.checkInitialized(measurementOwner);
                            measurementOwner.applyConsent(consent);
                            LongPreference firstOpenTime = preferences.firstOpenTime;
                            // Zero means no first-open time has been stored, so this run's start
                            // time is persisted as the first open.
                            if (firstOpenTime.get() == 0) {
                                AppContext.checkReady(logger);
                                logger.verbose.logValue(Long.valueOf(startTime), "Persisting first open");
                                firstOpenTime.set(startTime);
                            }
                            AppContext.checkInitialized(measurementOwner);
                            Listener listener = measurementOwner.listener;
                            // When the listener is supported and reports that a reset is needed,
                            // the stored consent in its app's preferences is cleared.
                            if (listener.isSupported() && listener.needsReset()) {
                                BaseTutorialHandler listenerPreferences = listener.app.preferences;
                                AppContext.checkCreated(listenerPreferences);
                                listenerPreferences.storedConsent.set(null);
                            }
                            // If appContext is not ready, only diagnostics are logged, and only
                            // when measurement is enabled; collection is not started, yet
                            // startupDone is still set after this branch.
                            if (!appContext.isReady()) {
                                if (appContext.isEnabled()) {
                                    AppContext.checkCreated(utils);
                                    if (!utils.hasPermission("android.permission.INTERNET")) {
                                        AppContext.checkReady(logger);
                                        logger.error.log("App is missing INTERNET permission");
                                    }
                                    if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                        AppContext.checkReady(logger);
                                        logger.error.log("App is missing ACCESS_NETWORK_STATE permission");
                                    }
                                    Context context = appContext.context;
                                    // Receiver and service registration are checked only for
                                    // non-instant apps outside standalone mode.
                                    if (!PackageManagerFactory.forContext(context).isInstantApp() && !config.isStandaloneMode()) {
                                        if (!ReferrerParser.isReceiverEnabled(context)) {
                                            AppContext.checkReady(logger);
                                            logger.error.log("AppMeasurementReceiver not registered/enabled");
                                        }
                                        if (!ReferrerParser.isServiceEnabled(context)) {
                                            AppContext.checkReady(logger);
                                            logger.error.log("AppMeasurementService not registered/enabled");
                                        }
                                    }
                                    AppContext.checkReady(logger);
                                    logger.error.log("Uploading is not possible. App measurement disabled");
                                }
                            } else {
                                // The app counts as identified by a GMP app id or, failing that,
                                // by an AdMob app id read after checkInitialized.
                                boolean isEmpty2 = TextUtils.isEmpty(appContext.getAppMetadata().getGmpAppId());
                                StringPreference instanceIdPref = preferences.instanceIdPref;
                                boolean hasAppId = !isEmpty2;
                                if (!hasAppId) {
                                    AppMetadata appMetadata = appContext.getAppMetadata();
                                    appMetadata.checkInitialized();
                                    hasAppId = !TextUtils.isEmpty(appMetadata.admobAppId);
                                }
                                if (hasAppId) {
                                    AppContext.checkCreated(utils);
                                    String gmpAppId = appContext.getAppMetadata().getGmpAppId();
                                    preferences.checkOnWorkerThread();
                                    String string = preferences.getSharedPreferences().getString("gmp_app_id", null);
                                    appContext.getAppMetadata().checkInitialized();
                                    String admobAppId = appContext.getAppMetadata().admobAppId;
                                    preferences.checkOnWorkerThread();
                                    // appIdChanged compares the current ids with those saved by an
                                    // earlier startup under gmp_app_id and admob_app_id.
                                    if (ReferrerParser.appIdChanged(gmpAppId, string, admobAppId, preferences.getSharedPreferences().getString("admob_app_id", null))) {
                                        AppContext.checkReady(logger);
                                        info.log("Rechecking which service to use due to a GMP App Id change");
                                        preferences.checkOnWorkerThread();
                                        preferences.checkOnWorkerThread();
                                        // measurement_enabled is read before the clear so it
                                        // survives it; null means the key was absent, and it then
                                        // stays absent.
                                        Boolean bool = preferences.getSharedPreferences().contains("measurement_enabled") ? Boolean.valueOf(preferences.getSharedPreferences().getBoolean("measurement_enabled", true)) : null;
                                        SharedPreferences.Editor edit = preferences.getSharedPreferences().edit();
                                        // Clearing removes every key in this SharedPreferences
                                        // file, so after the clear the first-open time is set
                                        // again to this start and the instance id is dropped;
                                        // local analytics data and the service client's connection
                                        // and state are reset as well.
                                        edit.clear();
                                        edit.apply();
                                        // apply() calls on editors of the same SharedPreferences
                                        // take effect in memory in call order, so this put lands
                                        // after the clear.
                                        if (bool != null) {
                                            preferences.checkOnWorkerThread();
                                            SharedPreferences.Editor edit2 = preferences.getSharedPreferences().edit();
                                            edit2.putBoolean("measurement_enabled", bool.booleanValue());
                                            edit2.apply();
                                        }
                                        appContext.getLocalStore().resetAnalyticsData();
                                        appContext.serviceClient.disconnect();
                                        appContext.serviceClient.resetState();
                                        firstOpenTime.set(startTime);
                                        instanceIdPref.set(null);
                                    }
                                    // The current ids are saved on every identified startup,
                                    // changed or not, so the next startup compares against them.
                                    String currentGmpAppId = appContext.getAppMetadata().getGmpAppId();
                                    preferences.checkOnWorkerThread();
                                    SharedPreferences.Editor edit3 = preferences.getSharedPreferences().edit();
                                    edit3.putString("gmp_app_id", currentGmpAppId);
                                    edit3.apply();
                                    appContext.getAppMetadata().checkInitialized();
                                    String currentAdmobAppId = appContext.getAppMetadata().admobAppId;
                                    preferences.checkOnWorkerThread();
                                    SharedPreferences.Editor edit4 = preferences.getSharedPreferences().edit();
                                    edit4.putString("admob_app_id", currentAdmobAppId);
                                    edit4.apply();
                                }
                                // Without analytics-storage consent the stored instance id is
                                // cleared, so the appInstanceId handed to measurementOwner below
                                // is null.
                                if (!preferences.getConsent().isAllowed(zzha.ANALYTICS_STORAGE)) {
                                    instanceIdPref.set(null);
                                }
                                AppContext.checkInitialized(measurementOwner);
                                String instanceId = instanceIdPref.get();
                                AtomicReference atomicReference = measurementOwner.appInstanceId;
                                atomicReference.set(instanceId);
                                ((k9_2) j9_2.b.a.b()).getClass();
                                // With the rollouts flag on, a FirebaseRemoteConfig class missing
                                // from the app's class loader causes any stored rollouts to be
                                // cleared, with a warning.
                                if (config.isFeatureEnabled(null, FlagConstants.REMOTE_CONFIG_ROLLOUTS)) {
                                    BaseAppComponent component = utils;
                                    AppContext.checkCreated(component);
                                    try {
                                        component.app.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                                    } catch (ClassNotFoundException unused) {
                                        StringPreference rollouts = preferences.rolloutsPref;
                                        if (!TextUtils.isEmpty(rollouts.get())) {
                                            AppContext.checkReady(logger);
                                            logger.warn.log("Remote config removed with active feature rollouts");
                                            rollouts.set(null);
                                        }
                                    }
                                }
                                // With neither id, startup is marked done here and this return
                                // skips the collection start and the service requests below.
                                if (TextUtils.isEmpty(appContext.getAppMetadata().getGmpAppId())) {
                                    AppMetadata appMetadata = appContext.getAppMetadata();
                                    appMetadata.checkInitialized();
                                    if (TextUtils.isEmpty(appMetadata.admobAppId)) {
                                        preferences.startupDone.set(true);
                                        return;
                                    }
                                }
                                // Deferred collection is written only when the preference file is
                                // not open or lacks deferred_analytics_collection and config does
                                // not set it; it is stored as the opposite of enabled, so enabled
                                // false stores true.
                                boolean enabled = appContext.isEnabled();
                                SharedPreferences sharedPreferences = preferences.sharedPreferences;
                                if ((sharedPreferences == null ? true : !sharedPreferences.contains("deferred_analytics_collection")) && !config.isDeferredCollectionConfigured()) {
                                    preferences.setDeferredCollection(!enabled);
                                }
                                if (enabled) {
                                    AppContext.checkInitialized(measurementOwner);
                                    measurementOwner.startCollection();
                                }
                                // Final startup requests: a session tracker update, an app
                                // instance id request whose AtomicReference is not read here, and
                                // a queued TutorialTaskRunnable of kind 1 carrying app info from
                                // buildAppInfo(false) and the stored params bundle.
                                MainThreadComponent lifecycle = appContext.lifecycle;
                                AppContext.checkInitialized(lifecycle);
                                lifecycle.sessionTracker.update();
                                appContext.getServiceClient().requestAppInstanceId(new AtomicReference());
                                serviceClient = appContext.getServiceClient();
                                Bundle storedParams = preferences.storedParams.get();
                                serviceClient.checkOnWorkerThread();
                                serviceClient.checkInitialized();
                                zzq appInfo = serviceClient.buildAppInfo(false);
                                serviceClient.enqueue(new TutorialTaskRunnable(serviceClient, appInfo, 1, storedParams));
                            }
                            // Both the not-ready and ready paths end here by marking startup done.
                            preferences.startupDone.set(true);
                            return;
                        }
                    }
                }
                // Reached only when utils, preferences or metadata was already initialized.
                throw new IllegalStateException("Can't initialize twice");
            }
            // Sign-in completion; every path through this case ends with
            // signInClient.disconnect().
            case 4: {
                zak signInResponse = (zak) payload;
                ConnectionResult connectionResult = signInResponse.b;
                // u1() on the outer ConnectionResult picks the success path; there the nested
                // account response must be non-null, and its own ConnectionResult is tested with
                // u1() as well.
                boolean success = connectionResult.u1();
                SignInClientImpl signInClientImpl = (SignInClientImpl) target;
                if (success) {
                    zav accountResponse = signInResponse.d;
                    Preconditions.checkNotNull(accountResponse);
                    ConnectionResult accountResult = accountResponse.d;
                    // A failing nested result is logged with Log.wtf and reported through
                    // onSignInFailed, and the client is disconnected right here because the return
                    // skips the disconnect at the end.
                    if (!accountResult.u1()) {
                        String resultText = String.valueOf(accountResult);
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(resultText), new Exception());
                        ((FailureCallbacks) signInClientImpl.callbacks).onSignInFailed(accountResult);
                        signInClientImpl.signInClient.disconnect();
                        return;
                    }
                    SignInClientHolder callbacks = signInClientImpl.callbacks;
                    IBinder iBinder = accountResponse.b;
                    // The binder's local interface is used when queryLocalInterface returns an
                    // IAccountAccessor; otherwise the binder is wrapped in c_2, and a null binder
                    // leaves accountAccessor null.
                    if (iBinder != null) {
                        int stubField = com.google.android.gms.common.internal.IAccountAccessor.a_2.a;
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (queryLocalInterface instanceof com.google.android.gms.common.internal.IAccountAccessor) {
                            accountAccessor = (com.google.android.gms.common.internal.IAccountAccessor) queryLocalInterface;
                        } else {
                            accountAccessor = new com.google.android.gms.common.internal.c_2(iBinder);
                        }
                    }
                    FailureCallbacks failureCallbacks = (FailureCallbacks) callbacks;
                    failureCallbacks.getClass();
                    Set<Scope> scopes;
                    // A null accessor or null scopes fails sign-in with ConnectionResult(4);
                    // otherwise both are stored on the callbacks, and the remote service is
                    // requested at once only if the callbacks are already connected.
                    if (accountAccessor == null || (scopes = signInClientImpl.scopes) == null) {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        failureCallbacks.onSignInFailed(new ConnectionResult(4));
                    } else {
                        failureCallbacks.accountAccessor = accountAccessor;
                        failureCallbacks.scopes = scopes;
                        if (failureCallbacks.connected) {
                            failureCallbacks.client.requestRemoteService(accountAccessor, scopes);
                        }
                    }
                } else {
                    ((FailureCallbacks) signInClientImpl.callbacks).onSignInFailed(connectionResult);
                }
                signInClientImpl.signInClient.disconnect();
                return;
            }
            // Every other kind resends the payload's events: a 2xx status such as 204 replaces the
            // stored failed events with an empty array, while a status such as 500 leaves them
            // stored.
            default: {
                AnalyticsManager analyticsManager = (AnalyticsManager) target;
                JSONArray jSONArray = (JSONArray) payload;
                try {
                    int status = AnalyticsManager.sendEvents(analyticsManager, jSONArray, true);
                    if (200 <= status && status < 300) {
                        analyticsManager.storage.saveFailedEvents(new JSONArray());
                    }
                    return;
                } catch (HSRootApiException e5) {
                    // The exception is logged and swallowed, so the stored failed events stay as
                    // they were.
                    Logger.error("analyticsMngr", "Error trying to sync failed events", e5);
                    return;
                }
            }
        }
    }
}
