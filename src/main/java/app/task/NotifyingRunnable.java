/*
 * Runs one of four jobs chosen by kind, with target, payload and state holding that job's inputs.
 * Kind 0 wraps another task and uses payload as a monitor and state as a done flag, so a caller
 * can submit it and block in awaitCompletion, as DualThreadRunner.runBlocking does. Kind 1 filters
 * a Bundle of default event parameters, serialises them and writes them to the
 * default_event_params table. Kind 2 replays lifecycle callbacks up to a recorded stage. Any other
 * kind runs a one-time storage migration, then builds the SDK's object graph and installs a shared
 * cache.
 */
package app.task;

import app.helpshift.HelpshiftContext;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.d3_2;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.measurement.internal.zzas;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.messaging.MessageRouter;
import notifications.NotificationHelper;
import app.messaging.SupportRouter;

import app.measurement.MeasurementServiceImpl;
import app.measurement.MeasurementSession;
import app.measurement.LogTag;
import app.measurement.ServiceContainer;
import app.measurement.MeasurementLogger;
import app.measurement.EventRecorder;
import app.measurement.AppContext;
import app.measurement.ReferrerParser;

import app.connection2.ConnectionInfo;

import app.common.Checks;

import app.util.ViewStateMap;

import app.storage.KeyValueDbHelper;
import app.storage.UsersDbHelper;

import app.migration.Migrator;

import app.core.Sdk;
import app.core.NamedThreadFactory;
import app.core.ConfigStore;
import app.core.DelegatingHandler;

import app.executors.AppExecutors;
import app.session.SessionStore;
import app.events.EventDispatcher;
import app.requests.RequestFactory;
import app.requests.RetryPolicy;
import app.requests.RequestQueue;
import app.polling.Poller;
import app.config.ConfigLoader;
import app.cache.CacheProvider;
import app.cache.InMemoryCache;
import app.cache.DiskCache;

import app.runtime.SplashHelper;

public final class NotifyingRunnable implements Runnable {
    /**
     * Kind 0: private monitor; kind 1: app id; kind 2: key of the saved child Bundle; other kinds:
     * the Application.
     */
    public final Object payload;
    /**
     * Kind 0: the wrapped Runnable; kind 1: the measurement service; kind 2: the lifecycle
     * callback; other kinds: the Sdk being set up.
     */
    public final Object target;
    // 0: run the wrapped task and wake waiters, 1: store default event parameters,
    // 2: replay lifecycle callbacks, other: SDK initialisation
    public final int kind;
    /**
     * Kind 0: AtomicBoolean done flag; kind 1: parameter Bundle, possibly null; kind 2:
     * ConnectionInfo; other kinds: options Map read for manualLifecycleTracking.
     */
    public final Object state;

    /**
     * The caller must pass objects whose types match the casts run() makes for the chosen kind, or
     * run() fails with ClassCastException.
     */
    public NotifyingRunnable(Object target, Object payload, Cloneable state, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.state = state;
    }

    /**
     * Each wrapper gets its own monitor and flag, so notifying waiters on one wrapper never wakes
     * those of another; the delegate is run as a plain Runnable, whatever its own kind.
     */
    public NotifyingRunnable(NotifyingRunnable delegate) {
        this.kind = 0;
        this.payload = new Object();
        this.state = new AtomicBoolean(false);
        this.target = delegate;
    }

    /**
     * Payload is the key of this callback's own Bundle inside the saved state.
     */
    public NotifyingRunnable(ConnectionInfo connectionInfo, LifecycleCallback callback, String key) {
        this.kind = 2;
        this.state = connectionInfo;
        this.target = callback;
        this.payload = key;
    }

    /**
     * The monitor is held for the whole run, so a thread entering awaitCompletion mid-run blocks
     * at the monitor until the flag is set. The flag is set in finally, so waiters are released
     * even when the task throws; the exception still propagates to the executor.
     */
    private void runAndNotify() {
        synchronized (payload) {
            try {
                ((Runnable) target).run();
            } finally {
                ((AtomicBoolean) state).set(true);
                // Wakes every thread parked in awaitCompletion, not just one.
                payload.notifyAll();
            }
        }
    }

    /**
     * The flag is checked before waiting, so this returns at once if the task already finished;
     * the loop also absorbs spurious wakeups. Example: run() completes first, the flag is true,
     * and no wait happens.
     */
    public void awaitCompletion() {
        synchronized (payload) {
            try {
                while (!((AtomicBoolean) state).get()) {
                    payload.wait();
                }
            } catch (InterruptedException interruptedException) {
                ViewStateMap.logException(interruptedException, "NotifyingRunnable", "Exception in NotifyingRunnable");
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                runAndNotify();
                break;
            case 1:

                // Kind 1: the session checks run first, so a failed precondition stops the job
                // before the Bundle is read or the database written.
                MeasurementServiceImpl measurementServiceImpl = (MeasurementServiceImpl) this.target;
                MeasurementSession measurementSession = measurementServiceImpl.container.session;
                ServiceContainer.checkInitialized(measurementSession);
                measurementSession.ensureThread();
                measurementSession.ensureInitialized();
                String appId = (String) this.payload;
                // An empty app id is rejected before any row keyed by it is built.
                Checks.checkNotEmpty(appId);
                Checks.checkNotEmpty("dep");
                TextUtils.isEmpty("");
                Bundle bundle2 = (Bundle) this.state;
                AppContext appContext = measurementSession.appContext;
                zzas params;
                // A null or empty Bundle skips filtering and still stores an empty parameter set.
                // Working on a copy keeps the removals below out of the caller's Bundle.
                if (bundle2 != null && !bundle2.isEmpty()) {
                    Bundle bundle3 = new Bundle(bundle2);
                    // An explicit Iterator lets it.remove() drop bad entries during the walk.
                    Iterator<String> it = bundle3.keySet().iterator();
                    while (it.hasNext()) {
                        String next = it.next();
                        // Null keys are dropped with an error log.
                        if (next == null) {
                            MeasurementLogger measurementLogger = appContext.logger;
                            AppContext.checkInitialized(measurementLogger);
                            measurementLogger.errorLog.log("Param name can't be null");
                            it.remove();
                        } else {
                            ReferrerParser referrerParser = appContext.parser;
                            AppContext.checkCreated(referrerParser);
                            Object value = referrerParser.normalizeValue(bundle3.get(next), next);
                            // A null result from normalizeValue marks the value as unusable; the
                            // entry is dropped with a warning naming the formatted key.
                            if (value == null) {
                                MeasurementLogger measurementLogger2 = appContext.logger;
                                AppContext.checkInitialized(measurementLogger2);
                                String paramName = appContext.formatter.formatParamName(next);
                                measurementLogger2.warnLog.logValue(paramName, "Param value can't be null");
                                it.remove();
                            } else {
                                ReferrerParser referrerParser2 = appContext.parser;
                                AppContext.checkCreated(referrerParser2);
                                // Accepted values are stored back into the copy under the same
                                // key.
                                referrerParser2.putValue(bundle3, next, value);
                            }
                        }
                    }
                    params = new zzas(bundle3);
                } else {
                    Bundle bundle5 = new Bundle();
                    params = new zzas(bundle5);
                }
                EventRecorder eventRecorder = measurementSession.container.recorder;
                ServiceContainer.checkInitialized(eventRecorder);
                c3_2 paramsBuilder = d3_2.x();
                paramsBuilder.i();
                d3_2.J(0L, (d3_2) paramsBuilder.b);
                Bundle bundle4 = params.a;
                // One parameter entry is built per surviving key; filtering above leaves no null
                // values, which checkNotNull asserts.
                for (String key : bundle4.keySet()) {
                    g3_2 paramBuilder = h3_2.x();
                    paramBuilder.k(key);
                    Object paramValue = bundle4.get(key);
                    Checks.checkNotNull(paramValue);
                    eventRecorder.setParamValue(paramBuilder, paramValue);
                    paramsBuilder.l(paramBuilder);
                }
                // The built message's bytes fill the parameters column; their length is only
                // logged.
                byte[] data = ((d3_2) paramsBuilder.g()).g();
                MeasurementLogger measurementLogger3 = appContext.logger;
                AppContext.checkInitialized(measurementLogger3);
                String formattedAppId = appContext.formatter.formatAppId(appId);
                Integer dataSize = Integer.valueOf(data.length);
                measurementLogger3.traceLog.logValues("Saving default event parameters, appId, data size", formattedAppId, dataSize);
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", appId);
                contentValues.put("parameters", data);
                try {
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row colliding
                    // on a constraint is replaced. A -1 return and a SQLiteException are both only
                    // logged, so a failed save never propagates out of run().
                    if (measurementSession.getDatabase().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1L) {
                        AppContext.checkInitialized(measurementLogger3);
                        LogTag tag = MeasurementLogger.appIdTag(appId);
                        measurementLogger3.errorLog.logValue(tag, "Failed to insert default event parameters (got -1). appId");
                    }
                } catch (SQLiteException e) {
                    AppContext.checkInitialized(measurementLogger3);
                    LogTag errorTag = MeasurementLogger.appIdTag(appId);
                    measurementLogger3.errorLog.logValues("Error storing default event parameters. appId", errorTag, e);
                }
                break;
            case 2:
                ConnectionInfo connectionInfo = (ConnectionInfo) this.state;
                // Callbacks are replayed cumulatively in stage order. Example: lifecycleState 3
                // calls e(saved child Bundle), then h(), then f(), but not i(); lifecycleState 0
                // calls nothing.
                int stage = connectionInfo.lifecycleState;
                LifecycleCallback lifecycleCallback = (LifecycleCallback) this.target;
                if (stage > 0) {
                    Bundle bundle = connectionInfo.savedState;
                    // e receives null when there is no saved state; Bundle.getBundle also returns
                    // null for an absent key.
                    lifecycleCallback.e(bundle != null ? bundle.getBundle((String) this.payload) : null);
                }
                if (connectionInfo.lifecycleState >= 2) {
                    lifecycleCallback.h();
                }
                if (connectionInfo.lifecycleState >= 3) {
                    lifecycleCallback.f();
                }
                if (connectionInfo.lifecycleState >= 4) {
                    lifecycleCallback.i();
                }
                if (connectionInfo.lifecycleState >= 5) {
                    lifecycleCallback.getClass();
                    break;
                }
                break;
            default:
                // Migration runs under the migrator's monitor, so two concurrent runs cannot
                // migrate at once; SDK setup follows.
                Migrator migrator = ((Sdk) this.target).migrator;
                synchronized (migrator) {
                    try {
                        try {
                            // migration_state 0 means undecided; once 1 (success) or -1 (failure)
                            // is saved, later runs skip migration, so a failed migration is not
                            // retried on later launches.
                            int migrationState = migrator.preferences.getInt("migration_state", 0);
                            if (migrator.hasDatabase("__hs__db_support_key_values") && migrationState == 0) {
                                migrator.keyValueDbHelper = new KeyValueDbHelper(migrator.context);
                                migrator.usersDbHelper = new UsersDbHelper(migrator.context);
                                boolean valuesMigrated = false;
                                boolean userDataMigrated = false;
                                boolean analyticsIdMigrated = false;
                                int attempt = 0;
                                // Up to three attempts; each reruns all three steps, even those
                                // that already succeeded, and only the last attempt's results
                                // decide the outcome. Example: user data fails on attempt 1, all
                                // succeed on attempt 2, the loop breaks, result is 1 and
                                // attemptCount rose by 2.
                                while (attempt < 3) {
                                    migrator.attemptCount++;
                                    valuesMigrated = migrator.migrateStoredValues();
                                    userDataMigrated = migrator.migrateUserData();
                                    migrator.logResult("User data migration", userDataMigrated);
                                    migrator.trackResult("User Data : ", userDataMigrated);
                                    analyticsIdMigrated = migrator.migrateLegacyAnalyticsId();
                                    migrator.logResult("Legacy analytics event ID data migration", analyticsIdMigrated);
                                    migrator.trackResult("Legacy Analytics Id : ", analyticsIdMigrated);
                                    if (valuesMigrated && userDataMigrated && analyticsIdMigrated) {
                                        break;
                                    } else {
                                        migrator.logger.logError("Native SDK to SDK X migration failed! Attempt : " + (attempt + 1), null);
                                        attempt++;
                                    }
                                }
                                int result = (valuesMigrated && userDataMigrated && analyticsIdMigrated) ? 1 : -1;
                                migrator.updateState(result);
                                migrator.notifyState(result);
                                // commit() writes synchronously, so the state is stored before the
                                // helpers are closed and setup continues.
                                migrator.preferences.edit().putInt("migration_state", result).commit();
                            } else {
                                migrator.logger.getClass();
                                Log.d("Helpshift_Migrator", "Migration not required, skipping");
                            }
                            // Helpers are closed on the normal path too; the null checks cover the
                            // skip path, where these fields may never have been set.
                            try {
                                SQLiteOpenHelper sQLiteOpenHelper = migrator.keyValueDbHelper;
                                if (sQLiteOpenHelper != null) {
                                    sQLiteOpenHelper.close();
                                }
                                SQLiteOpenHelper sQLiteOpenHelper2 = migrator.usersDbHelper;
                                if (sQLiteOpenHelper2 != null) {
                                    sQLiteOpenHelper2.close();
                                }
                            } catch (Exception closeError) {
                                Log.e("Helpshift_Migrator", "Error closing DB instance", closeError);
                            }
                        } catch (Exception migrationError) {
                            migrator.logger.logError("Migration failed with exception", migrationError);
                            try {
                                SQLiteOpenHelper sQLiteOpenHelper3 = migrator.keyValueDbHelper;
                                if (sQLiteOpenHelper3 != null) {
                                    sQLiteOpenHelper3.close();
                                }
                                SQLiteOpenHelper sQLiteOpenHelper4 = migrator.usersDbHelper;
                                if (sQLiteOpenHelper4 != null) {
                                    sQLiteOpenHelper4.close();
                                }
                            } catch (Exception closeError) {
                                Log.e("Helpshift_Migrator", "Error closing DB instance", closeError);
                            }
                        }
                    } catch (Throwable throwable) {
                        try {
                            SQLiteOpenHelper sQLiteOpenHelper5 = migrator.keyValueDbHelper;
                            if (sQLiteOpenHelper5 != null) {
                                sQLiteOpenHelper5.close();
                            }
                            SQLiteOpenHelper sQLiteOpenHelper6 = migrator.usersDbHelper;
                            if (sQLiteOpenHelper6 != null) {
                                sQLiteOpenHelper6.close();
                            }
                        } catch (Exception closeError) {
                            Log.e("Helpshift_Migrator", "Error closing DB instance", closeError);
                        }
                        throw throwable;
                    }
                }

                // Setup builds the object graph in dependency order: each constructor receives
                // objects created just before it, so reordering these steps can hand a constructor
                // a field not yet assigned.
                Sdk sdk = (Sdk) this.target;
                Application application = (Application) this.payload;
                sdk.getClass();

                // A single-thread scheduler, later handed to the RequestQueue.
                sdk.scheduler = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory(0));
                AppExecutors appExecutors = sdk.executors;
                ConfigStore configStore = new ConfigStore(application, appExecutors);
                sdk.configStore = configStore;
                DualThreadRunner dualThreadRunner = sdk.threadRunner;
                sdk.notificationHelper = new NotificationHelper(application, configStore, appExecutors, dualThreadRunner);
                sdk.splashHelper = new SplashHelper(appExecutors);
                sdk.network = new com.helpshift.network.b_2();
                sdk.metrics = new j3_2(appExecutors, configStore);
                HelpshiftContext helpshiftContext = new HelpshiftContext(sdk.threadRunner);
                sdk.helpshiftContext = helpshiftContext;
                sdk.messageRouter = new MessageRouter(
                        sdk.configStore,
                        sdk.executors,
                        sdk.threadRunner,
                        sdk.helpshiftContext,
                        sdk.network,
                        sdk.splashHelper);

                Object instance = SessionStore.instance;
                MessageRouter messageRouter = sdk.messageRouter;
                SplashHelper splashHelper = sdk.splashHelper;
                DualThreadRunner dualThreadRunner2 = sdk.threadRunner;
                NotificationHelper notificationHelper = sdk.notificationHelper;
                AppExecutors appExecutors2 = sdk.executors;
                sdk.sessionStore = new SessionStore(appExecutors2, messageRouter, splashHelper, dualThreadRunner2, notificationHelper);
                SessionStore sessionStore = sdk.sessionStore;

                j3_2 metrics = sdk.metrics;
                ConfigStore configStore2 = sdk.configStore;
                EventDispatcher eventDispatcher = new EventDispatcher(appExecutors, metrics, configStore2, sessionStore);
                sdk.eventDispatcher = eventDispatcher;

                ConfigStore configStore3 = sdk.configStore;
                SplashHelper splashHelper2 = sdk.splashHelper;
                SessionStore sessionStore2 = sdk.sessionStore;
                NotificationHelper notificationHelper2 = sdk.notificationHelper;
                com.helpshift.network.b_2 network = sdk.network;
                HelpshiftContext helpshiftContext2 = sdk.helpshiftContext;
                AppExecutors appExecutors3 = sdk.executors;
                RequestFactory requestFactory = new RequestFactory(
                        configStore3,
                        appExecutors3,
                        splashHelper2,
                        sessionStore2,
                        notificationHelper2,
                        network,
                        helpshiftContext2);
                RetryPolicy retryPolicy = new RetryPolicy();
                ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = sdk.scheduler;
                // RequestFactory and Poller both depend on the SessionStore, so they are attached
                // to it by field assignment after construction rather than through its
                // constructor.
                RequestQueue requestQueue = new RequestQueue(requestFactory, sessionStore2, retryPolicy, scheduledThreadPoolExecutor);
                Poller poller = new Poller(requestQueue, sessionStore2);
                sdk.poller = poller;
                sessionStore2.poller = poller;
                sessionStore2.requestFactory = requestFactory;

                j3_2 metrics2 = sdk.metrics;
                DualThreadRunner dualThreadRunner3 = sdk.threadRunner;
                sdk.configLoader = new ConfigLoader(configStore3, sessionStore2, appExecutors3, metrics2, dualThreadRunner3, network);
                sdk.delegatingHandler = new DelegatingHandler(eventDispatcher);
                sdk.supportRouter = new SupportRouter(appExecutors3, requestFactory, sessionStore2, helpshiftContext2, dualThreadRunner3);

                Application application2 = (Application) this.payload;
                Map<String, Object> map = (Map<String, Object>) this.state;
                Object obj2 = map.get("manualLifecycleTracking");
                // Only a Boolean true enables manual tracking; an absent key, a String "true" or
                // any other type counts as false.
                boolean manualTracking = obj2 instanceof Boolean && (Boolean) obj2;
                // The shared holder and its cache are created only when absent, so the first run
                // picks the cache type and later runs keep it even if manualTracking differs.
                if (com.google.gson.internal.SharedCacheHolder.shared == null) {
                    com.google.gson.internal.SharedCacheHolder.shared = new com.google.gson.internal.SharedCacheHolder(3);
                }
                com.google.gson.internal.SharedCacheHolder cacheHolder = com.google.gson.internal.SharedCacheHolder.shared;
                b0_2 cacheArgument = new b0_2(7);
                if (((CacheProvider) cacheHolder.value) == null) {
                    // Manual tracking gets an in-memory cache; otherwise a disk cache tied to the
                    // Application.
                    cacheHolder.value = manualTracking ? new InMemoryCache(cacheArgument) : new DiskCache(application2, cacheArgument);
                }
                break;
        }
    }
}
