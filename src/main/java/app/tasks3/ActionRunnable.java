/*
 * Runs one of six actions, chosen by an integer type code fixed at construction, with target and
 * payload as that action's inputs. Codes 0 to 4 merge helpcenter JSON into a config store, query a
 * referrer service, apply default event parameters, fetch a client flag for a waiting thread, and
 * set an event interceptor; any other code sends an enabled flag through a ReferrerParser. Each
 * case casts target and payload to the types it expects, so a type code paired with the wrong
 * objects fails with ClassCastException when run.
 */
package app.tasks3;

import android.content.ServiceConnection;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.measurement.x0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.Iterator;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import app.tutorial2.TutorialTaskRunnable;

import app.measurement.AppContext;
import app.measurement.EventProcessor;
import app.measurement.EventSettings;
import app.measurement.EventSink;
import app.measurement.FlagConstants;
import app.measurement.MeasurementLogger;
import app.measurement.MeasurementOwner;
import app.measurement.PlayStoreChecker;
import app.measurement.ReferrerParser;
import app.measurement.ReferrerRequest;
import app.measurement.ServiceListenerHolder;
import app.measurement.SessionManager;

import refs.RefHolder;
import config.ConfigHolder;
import storage.ConfigStore;
import validation.JsonChecks;
import validation.StringChecks;
import app.util.ViewStateMap;

import helpers.Checks;

public final class ActionRunnable implements Runnable
{
    /**
     * Selects the case in run(); any value outside 0 to 4 falls into the default case.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    /**
     * Fixes type 1, with the request as target and the service as payload, matching the casts that
     * case 1 makes.
     */
    public ActionRunnable(ReferrerRequest referrerRequest, m0_2 service, ServiceConnection serviceConnection) {
        type = 1;
        target = referrerRequest;
        payload = service;
    }

    /**
     * Fixes type 2, storing the owner in payload and the bundle in target: the reverse of the
     * argument order, but the layout that case 2 reads.
     */
    public ActionRunnable(MeasurementOwner measurementOwner, Bundle bundle) {
        type = 2;
        payload = measurementOwner;
        target = bundle;
    }

    public ActionRunnable(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        final int type = this.type;
        final Object target = this.target;
        final Object payload = this.payload;
        switch (type) {
            default: {
                // Reads the enabled flag from the service's context, treating a null flag as
                // false, and passes it to the parser together with the payload.
                final AppMeasurementDynamiteService service = (AppMeasurementDynamiteService)target;
                final ReferrerParser parser = service.a.referrerParser;
                AppContext.checkNotNull(parser);
                final AppContext context = service.a;
                final boolean enabled = context.enabledFlag != null && context.enabledFlag;
                parser.sendBoolean((x0_2)payload, enabled);
                return;
            }
            case 4: {
                final MeasurementOwner owner = ((AppMeasurementDynamiteService)target).a.owner;
                AppContext.checkInitialized(owner);
                owner.init();
                owner.checkThread();
                final ServiceListenerHolder interceptor = owner.interceptor;
                final ServiceListenerHolder newInterceptor = (ServiceListenerHolder)payload;
                // Setting the same interceptor again is allowed; any other change is allowed only
                // while no interceptor is set, so replacing a non-null interceptor, even with
                // null, fails checkState.
                if (newInterceptor != interceptor) {
                    Checks.checkState(interceptor == null, "EventInterceptor already set.");
                }
                owner.interceptor = newInterceptor;
                return;
            }
            case 3: {
                // notify requires this monitor to be held, hence the synchronized block; because
                // notify runs in finally, a thread waiting on the reference is woken even when the
                // flag lookup throws.
                synchronized ((AtomicReference)payload) {
                    try {
                        final AtomicReference atomicReference = (AtomicReference)payload;
                        final AppContext context = ((MeasurementOwner)target).context;
                        atomicReference.set(context.services.getFlag(context.getSettings().getAppId(), FlagConstants.CLIENT_FLAG));
                    }
                    finally {
                        ((AtomicReference)payload).notify();
                    }
                }
                return;
            }
            case 2: {
                final MeasurementOwner measurementOwner = (MeasurementOwner)payload;
                final AppContext context = measurementOwner.context;
                final Bundle bundle = (Bundle)target;
                // A non-null bundle is merged key by key into the current defaults; a null bundle
                // goes to the else branch, which resets the defaults.
                if (bundle != null) {
                    final SessionManager sessionManager = context.sessionManager;
                    AppContext.checkNotNull(sessionManager);
                    // defaults starts from the session manager's current parameters and is stored
                    // back with set once every key has been handled.
                    final Bundle defaults = sessionManager.defaultParams.get();
                    final Iterator<String> iterator = bundle.keySet().iterator();
                    // Each pass handles one key; when the iterator is empty, the limit is applied,
                    // the result is saved and the method returns.
                    while (true) {
                        final boolean hasNext = iterator.hasNext();
                        final int maxParams = 100;
                        final EventSettings eventSettings = measurementOwner.eventSettings;
                        final MeasurementLogger logger = context.logger;
                        final ReferrerParser referrerParser = context.referrerParser;
                        if (!hasNext) {
                            AppContext.checkNotNull(referrerParser);
                            final ReferrerParser parser = context.services.context.referrerParser;
                            AppContext.checkNotNull(parser);
                            // a lower limit applies when the check fails
                            int limit = maxParams;
                            if (!parser.isSupported(201500000)) {
                                limit = 25;
                            }
                            // Keys are sorted alphabetically and only the first limit of them are
                            // kept: with a limit of 25 and 30 defaults, the five alphabetically
                            // last keys are removed. Iterating a TreeSet copy lets remove change
                            // defaults without altering the set being iterated.
                            if (defaults.size() > limit) {
                                int count = 0;
                                for (final String key : new TreeSet<String>(defaults.keySet())) {
                                    ++count;
                                    if (count <= limit) {
                                        continue;
                                    }
                                    defaults.remove(key);
                                }
                                AppContext.checkNotNull(referrerParser);
                                // Trimming passes 26 to ReferrerParser.logEvent and also writes an
                                // error log line.
                                ReferrerParser.logEvent(eventSettings, null, 26, null, null, 0);
                                AppContext.checkReady(logger);
                                logger.errorLog.log("Too many default event parameters set. Discarding beyond event parameter limit");
                            }
                            final SessionManager manager = context.sessionManager;
                            AppContext.checkNotNull(manager);
                            // The trimmed defaults are saved, and the task submitted below carries
                            // the same Bundle, so both see the limited set.
                            manager.defaultParams.set(defaults);
                            final EventProcessor eventProcessor = context.getEventProcessor();
                            eventProcessor.ensureStarted();
                            eventProcessor.ensureWorker();
                            eventProcessor.submit(new TutorialTaskRunnable(eventProcessor, eventProcessor.createRequest(false), 1, defaults));
                            return;
                        }
                        else {
                            final String key = iterator.next();
                            final Object value = bundle.get(key);
                            // Only null, String, Long and Double values pass; any other type, such
                            // as Integer or Boolean, is logged with its name and skipped, and
                            // logEvent is also called with 27 when isBadType accepts it.
                            if (value != null && !(value instanceof String) && !(value instanceof Long) && !(value instanceof Double)) {
                                AppContext.checkNotNull(referrerParser);
                                if (ReferrerParser.isBadType(value)) {
                                    ReferrerParser.logEvent(eventSettings, null, 27, null, null, 0);
                                }
                                AppContext.checkReady(logger);
                                logger.errorLog.logWithValue("Invalid default event parameter type. Name, value", key, value);
                            }
                            else {
                                // Names rejected by isInvalidName are logged and skipped before
                                // the value is examined further.
                                if (ReferrerParser.isInvalidName(key)) {
                                    AppContext.checkReady(logger);
                                    logger.errorLog.logWithKey(key, "Invalid default event parameter name. Name");
                                    continue;
                                }
                                // A null value deletes the key from the defaults, so one parameter
                                // can be cleared by passing it with null.
                                if (value == null) {
                                    defaults.remove(key);
                                }
                                else {
                                    AppContext.checkNotNull(referrerParser);
                                    // Values that fail isValidParam with limit 100 are skipped
                                    // without a log here; values that pass are written into
                                    // defaults by putParam.
                                    if (!referrerParser.isValidParam("param", key, 100, value)) {
                                        continue;
                                    }
                                    referrerParser.putParam(defaults, key, value);
                                }
                            }
                        }
                    }
                }
                else {
                    // With no bundle, all default parameters are replaced by an empty Bundle and
                    // no event task is submitted.
                    final SessionManager sessionManager = context.sessionManager;
                    AppContext.checkNotNull(sessionManager);
                    sessionManager.defaultParams.set(new Bundle());
                    return;
                }
            }
            case 1: {
                final ReferrerRequest referrerRequest = (ReferrerRequest)target;
                final PlayStoreChecker checker = referrerRequest.checker;
                final m0_2 service = (m0_2) payload;
                final AppContext runtime = checker.runtime;
                EventSink eventSink = runtime.eventSink;
                AppContext.checkReady(eventSink);
                // The event sink must pass checkReady and ensureReady before the service call;
                // both checks are repeated after it.
                eventSink.ensureReady();
                final Bundle args = new Bundle();
                // The service is asked about the request's package, whose name is passed under the
                // package_name key.
                args.putString("package_name", referrerRequest.packageName);
                try {
                    // Both a null reply and any exception from the call are logged as warnings and
                    // not rethrown from this try block.
                    if (service.L(args) == null) {
                        final MeasurementLogger logger = runtime.logger;
                        AppContext.checkReady(logger);
                        logger.warnLog.log("Install Referrer Service returned a null response");
                    }
                }
                catch (Exception ex) {
                    final MeasurementLogger logger = runtime.logger;
                    AppContext.checkReady(logger);
                    logger.warnLog.logWithKey(ex.getMessage(), "Exception occurred while retrieving the Install Referrer");
                }
                eventSink = runtime.eventSink;
                AppContext.checkReady(eventSink);
                eventSink.ensureReady();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 0: {
                // Merges the JSON object held in payload into the store's additional_hc_data
                // entry; empty strings and invalid JSON are ignored.
                final ConfigStore store = ((ConfigHolder)((RefHolder)target).configHolder).configStore;
                final String data = (String)payload;
                if (StringChecks.isEmpty(data)) {
                    return;
                }
                if (!JsonChecks.isValidJson(data)) {
                    return;
                }
                try {
                    final String string = store.getString("additional_hc_data");
                    // Keys from the new data overwrite stored keys and the other stored keys
                    // remain, so stored {"a":1,"b":2} merged with {"b":3} is saved as
                    // {"a":1,"b":3}; when nothing is stored, the new string is saved unchanged.
                    if (StringChecks.isNotEmpty(string)) {
                        final JSONObject jsonObject = new JSONObject(data);
                        final JSONObject jsonObject2 = new JSONObject(string);
                        final Iterator<String> keys = jsonObject.keys();
                        while (keys.hasNext()) {
                            final String key = keys.next();
                            jsonObject2.put(key, jsonObject.get(key));
                        }
                        store.putString("additional_hc_data", jsonObject2.toString());
                    }
                    else {
                        store.putString("additional_hc_data", data);
                    }
                }
                catch (Exception ex) {
                    // Parse and store failures are logged and swallowed.
                    ViewStateMap.logError("ConfigMangr", "error in storing additional Helpcenter data", ex);
                }
                return;
            }
        }
    }
}
