/*
 * Packs several small jobs into one Runnable. The int passed to the constructor picks the branch
 * in run, and the two Object fields are cast to whatever that branch expects, so a caller must
 * pair each action with matching target and argument types or run throws ClassCastException. The
 * branches remove keys from stored JSON, deliver a task result to a success listener, navigate a
 * fragment that is still alive, run a delayed job, hand a flag value to a waiting thread, save a
 * language string, and send analytics events.
 */
package app.helpshift;

import tasks.SuccessCompletionListener;
import tasks.SuccessListener;
import tasks.Task;

import app.measurement.AppContext;
import app.measurement.FeatureFlags;
import app.measurement.FlagConstants;
import app.measurement.FlagKey;
import app.measurement.MeasurementOwner;

import com.helpshift.network.exception.HSRootApiException;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.ConfigManager;
import core.CoreContext;
import events.AnalyticsManager;
import logging.HSLogger;
import scheduler.DelayedTask;
import storage.KeyValueStore;
import ui.MainFragment;
import util.FragmentReference;
import utils.JsonUtils;
import utils.Utils;

/**
 * Runs one of several small tasks, selected by {@code action}, on the two objects it was created with.
 */
public final class ConfigTaskRunnable implements Runnable {
    /**
     * Values 0 to 5 select named branches; any other value falls to the analytics-sending default.
     */
    public final int action;

    /**
     * Cast per action, for example to ChatDependencies for 0 or SuccessCompletionListener for 1.
     */
    public final Object target;

    public final Object argument;

    public ConfigTaskRunnable(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                ConfigManager manager = ((ChatDependencies) this.target).cacheManager;
                String key = (String) this.argument;
                // Acts only when the argument is non-empty, valid JSON. It must be an object
                // holding a "data" array of key names, such as {"data":["a","b"]}.
                if (!Utils.isEmpty(key) && JsonUtils.isValidJson(key)) {
                    KeyValueStore store = manager.store;
                    String dataInStorage = store.getString("local_storage_data");
                    // With nothing stored there is nothing to remove, so the store is left
                    // untouched.
                    if (Utils.isEmpty(dataInStorage)) {
                        return;
                    }
                    try {
                        JSONArray jSONArray = new JSONObject(key).getJSONArray("data");
                        JSONObject jSONObject = new JSONObject(dataInStorage);
                        // Each listed name is removed if present and skipped otherwise, so unknown
                        // or repeated names are harmless; for example, stored {"a":1,"b":2} with
                        // data ["a","c"] is written back as {"b":2}.
                        for (int index = 0; index < jSONArray.length(); index++) {
                            String string = jSONArray.getString(index);
                            if (jSONObject.has(string)) {
                                jSONObject.remove(string);
                            }
                        }
                        store.putString("local_storage_data", jSONObject.toString());
                        return;
                    } catch (JSONException e) {
                        HSLogger.error("ConfigMangr", "error in deleting local storage data", e);
                        return;
                    }
                }
                return;
            }
            case 1:
                // The listener field is read under the listener holder's own lock so a concurrent
                // change to it is seen consistently; a null listener means the result is dropped.
                synchronized (((SuccessCompletionListener) this.target).lock) {
                    SuccessListener listener = ((SuccessCompletionListener) this.target).listener;
                    if (listener != null) {
                        listener.onSuccess(((Task) this.argument).getResult());
                    }
                }
                return;
            case 2: {
                // The fragment is held weakly and may already be collected, in which case
                // navigation is skipped.
                MainFragment fragment = (MainFragment) ((WeakReference) ((FragmentReference) this.target).reference).get();
                if (fragment != null) {
                    // Navigation is bracketed by the before and after hooks in that order.
                    fragment.beforeNavigation();
                    fragment.navigateTo((String) this.argument);
                    fragment.afterNavigation();
                }
                return;
            }
            case 3: {
                DelayedTask delayedTask = (DelayedTask) this.target;
                // pending is cleared before the wrapped Runnable runs, so anything that Runnable
                // stores in pending is kept.
                delayedTask.pending = null;
                ((Runnable) this.argument).run();
                return;
            }
            case 4:
                readConfigValue();
                return;
            // Stores the argument string under "language" in the core context's config store.
            case 5:
                ((CoreContext) this.target).configManager.store.putString("language", (String) this.argument);
                return;
            default:
                // Events are sent with the third flag false; an HSRootApiException is logged and
                // not rethrown.
                try {
                    AnalyticsManager.sendEvents((AnalyticsManager) this.target, (JSONArray) this.argument, false);
                    return;
                } catch (HSRootApiException e2) {
                    HSLogger.error("analyticsMngr", "Failed to send quit event", e2);
                    return;
                }
        }
    }

    /**
     * Stores the flag value for the current app id in the shared reference and wakes the waiting thread.
     */
    private final void readConfigValue() {
        // Holding the AtomicReference's own monitor is what allows notify on it, waking a thread
        // that waits on the same object.
        synchronized ((AtomicReference) this.argument) {
            // notify sits in finally, so a waiting thread is woken even if the lookup throws; in
            // that case the reference keeps its previous value.
            try {
                AtomicReference atomicReference = (AtomicReference) this.argument;
                AppContext appContext = ((MeasurementOwner) this.target).context;
                FeatureFlags flags = appContext.config;
                String key = appContext.getIdentity().getAppId();
                FlagKey flagKey = FlagConstants.APP_STRING_VALUE;
                String value;
                // Without an app id no provider lookup happens, and the flag resolves from null
                // instead of from a looked-up value.
                if (key == null) {
                    value = (String) flagKey.resolve(null);
                } else {
                    value = (String) flagKey.resolve(flags.provider.getConfigValue(key, flagKey.name));
                }
                atomicReference.set(value);
            } finally {
                ((AtomicReference) this.argument).notify();
            }
        }
    }
}
