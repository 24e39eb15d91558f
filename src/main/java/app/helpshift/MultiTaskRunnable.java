/*
 * Bundles many small jobs into one Runnable, chosen by action in run, with target and argument
 * cast to whatever the chosen branch needs. The branches merge JSON into stored local data, drive
 * a task continuation or task completion, deliver a failure, show a dialog, clear a conditional
 * user property, consume or reset data on a remote measurement service, install a connected
 * service, queue work in a measurement container, switch the logged-in user, and time out a
 * pending IPC request. Several branches first assert a worker thread or initialization, and those
 * checks throw when not met.
 */
package app.helpshift;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import tasks.ContinuationRunner;
import tasks.FailureCompletionListener;
import tasks.FailureListener;
import tasks.Task;
import tasks.TaskImpl;

import app.measurement.AppContext;
import app.measurement.ConsumeEventTask;
import app.measurement.EventProcessor;
import app.measurement.EventSink;
import measurement.MeasurementContainer;
import app.measurement.MeasurementOwner;
import app.measurement.MeasurementService;
import measurement.MeasurementServiceConnection;
import app.measurement.ReferrerParser;

import app.village2.VillageView;
import app.dialog.BuyDiamondsDialog;
import org.pelrirel.android.v6.activity.base.FragmentManagerWrapper;

import com.google.android.gms.internal.measurement.DynamiteCallback;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.AppMetadata;
import com.google.android.gms.measurement.internal.ConditionalUserPropertyParcel;
import com.google.android.gms.measurement.internal.EventParcel;
import com.google.android.gms.measurement.internal.UserAttributeParcel;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.firebase.iid.RequestFailedException;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.common.internal.Preconditions;
import core.CoreContext;
import ipc.IpcRequest;
import ipc.MessengerConnection;
import logging.HSLogger;
import platform.PlatformContext;
import storage.KeyValueStore;
import storage.PreferenceStore;
import user.UserManager;
import user.UserSyncTask;
import utils.JsonUtils;
import utils.StorageUtils;
import utils.Utils;

/**
 * Runs one of several small tasks, selected by {@code action}, on the two objects it was created with.
 */
public final class MultiTaskRunnable implements Runnable {
    /**
     * Values 0 to 10 select named branches; any other value takes the IPC timeout default.
     */
    public final int action;

    public final Object target;

    public final Object argument;

    public MultiTaskRunnable(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                KeyValueStore store = ((ChatDependencies) this.target).cacheManager.store;
                String key = (String) this.argument;
                // Only non-empty, valid JSON is merged; anything else is ignored.
                if (!Utils.isEmpty(key) && JsonUtils.isValidJson(key)) {
                    try {
                        String storage = store.getString("local_storage_data");
                        // With existing data, each top-level key of the argument adds to or
                        // overwrites the saved object, so saved {"a":1,"b":2} plus {"b":5,"c":3}
                        // becomes {"a":1,"b":5,"c":3}; nested objects are replaced whole, not
                        // merged.
                        if (Utils.isNotEmpty(storage)) {
                            JSONObject toAppend = new JSONObject(key);
                            JSONObject savedObject = new JSONObject(storage);
                            Iterator<String> keys = toAppend.keys();
                            while (keys.hasNext()) {
                                String apiKeyInToAppend = keys.next();
                                savedObject.put(apiKeyInToAppend, toAppend.get(apiKeyInToAppend));
                            }
                            store.putString("local_storage_data", savedObject.toString());
                            return;
                        }
                        // Nothing is stored yet, so the argument text becomes the stored data as
                        // it is.
                        store.putString("local_storage_data", key);
                        return;
                    } catch (JSONException jsonException) {
                        HSLogger.error("ConfigMangr", "error in storing local storage data", jsonException);
                        return;
                    }
                }
                return;
            }
            case 1: {
                ContinuationRunner runner = (ContinuationRunner) this.target;
                Task task = (Task) this.argument;
                // A cancelled source task cancels the result task without calling the
                // continuation.
                if (task.isCanceled()) {
                    runner.resultTask.cancel();
                    return;
                }
                Object obj;
                try {
                    obj = runner.continuation.then(task);
                } catch (RuntimeExecutionException runtimeException) {
                    if (runtimeException.getCause() instanceof Exception) {
                        runner.resultTask.setException((Exception) runtimeException.getCause());
                        return;
                    } else {
                        runner.resultTask.setException(runtimeException);
                        return;
                    }
                } catch (Exception exception) {
                    runner.resultTask.setException(exception);
                    return;
                }
                // Reached only when then returned normally; its value, possibly null, completes
                // the result task.
                runner.resultTask.setResult(obj);
                return;
            }
            case 2:
                notifyFailure();
                return;
            case 3: {
                TaskImpl taskCompletionSource = (TaskImpl) this.argument;
                try {
                    // The callable's return value completes the task; exceptions are stored
                    // directly, while other Throwables such as Errors are wrapped in
                    // RuntimeException before being stored.
                    taskCompletionSource.setResult(((Callable) this.target).call());
                } catch (Exception exception2) {
                    taskCompletionSource.setException(exception2);
                    return;
                } catch (Throwable th) {
                    taskCompletionSource.setException(new RuntimeException(th));
                    return;
                }
                return;
            }
            case 4: {
                // Shows the dialog on the view's dialog fragment manager under a fixed tag.
                FragmentManagerWrapper manager = ((VillageView) this.target).getDialogFragmentManager();
                ((BuyDiamondsDialog) this.argument).show(manager, "DiamondAnimationDialog");
                return;
            }
            case 5: {
                EventParcel eventParcel;
                MeasurementOwner owner = (MeasurementOwner) this.target;
                // Must run on the worker thread after initialization; these checks throw
                // otherwise.
                owner.checkOnWorkerThread();
                owner.checkInitialized();
                Bundle bundle = (Bundle) this.argument;
                // The bundle and its "name" entry are required; a null bundle or empty name
                // throws.
                Preconditions.checkNotNull(bundle);
                String string = bundle.getString("name");
                Preconditions.checkNotEmpty(string);
                AppContext appContext = owner.context;
                // With measurement disabled the property is left in place and only a debug line is
                // logged.
                if (!appContext.isEnabled()) {
                    EventSink eventSink = appContext.logger;
                    AppContext.checkStarted(eventSink);
                    eventSink.debug.log("Conditional property not cleared since app measurement is disabled");
                    return;
                }
                // An attribute with the given name, an empty value and timestamp 0 stands for the
                // property being cleared.
                UserAttributeParcel userAttribute = new UserAttributeParcel(0L, null, string, "");
                try {
                    ReferrerParser parser = appContext.referrerParser;
                    AppContext.checkInitialized(parser);
                    bundle.getString("app_id");
                    // The expired event is built from the bundle's expired-event fields; if the
                    // parser rejects them with IllegalArgumentException, the whole clear is
                    // abandoned silently.
                    eventParcel = parser.createEventParcel(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), true);
                } catch (IllegalArgumentException unused) {
                    return;
                }
                // Missing long entries read as 0 and missing booleans as false, following Bundle
                // defaults.
                ConditionalUserPropertyParcel property = new ConditionalUserPropertyParcel(bundle.getString("app_id"), "", userAttribute, bundle.getLong("creation_timestamp"), bundle.getBoolean("active"), bundle.getString("trigger_event_name"), null, bundle.getLong("trigger_timeout"), null, bundle.getLong("time_to_live"), eventParcel);
                appContext.getServiceClient().setConditionalUserProperty(property);
                return;
            }
            case 6: {
                EventProcessor processor = ((AppMeasurementDynamiteService) this.target).appContext.getServiceClient();
                // The processor must be on its worker thread and initialized before its metadata
                // is read.
                processor.checkOnWorkerThread();
                processor.checkInitialized();
                AppMetadata appMetadata = processor.getAppMetadata(false);
                ConsumeEventTask consumeEvent = new ConsumeEventTask(processor, appMetadata, 1, (DynamiteCallback) this.argument);
                // Consumption is deferred until the processor has a service connection, so it may
                // not run immediately.
                processor.runWhenConnected(consumeEvent);
                return;
            }
            case 7: {
                AppMetadata appMetadata = (AppMetadata) this.argument;
                EventProcessor processor = (EventProcessor) this.target;
                MeasurementService service = processor.service;
                AppContext appContext = processor.context;
                // With no connected service there is nothing to reset; an error is logged and this
                // path returns before the idle-timer reset.
                if (service == null) {
                    EventSink eventSink = appContext.logger;
                    AppContext.checkStarted(eventSink);
                    eventSink.error.log("Failed to reset data on the service: not connected to service");
                    return;
                }
                try {
                    Preconditions.checkNotNull(appMetadata);
                    // A remote failure is logged, then still falls through to the idle-timer reset
                    // below.
                    service.resetData(appMetadata);
                } catch (RemoteException exception3) {
                    EventSink eventSink = appContext.logger;
                    AppContext.checkStarted(eventSink);
                    eventSink.error.logWithArg(exception3, "Failed to reset data on the service: remote exception");
                }
                processor.resetIdleTimer();
                return;
            }
            case 8:
                onServiceConnected();
                return;
            case 9: {
                ((MeasurementContainer) this.argument).checkInitialized();
                MeasurementContainer container = (MeasurementContainer) this.argument;
                container.getScheduler().checkOnWorkerThread();
                // The pending list is created on first use; the target Runnable is then appended
                // and the queue processed.
                if (container.pendingTasks == null) {
                    container.pendingTasks = new ArrayList<>();
                }
                container.pendingTasks.add((Runnable) this.target);
                container.processPending();
                return;
            }
            case 10: {
                UserManager hSCaseFlowManager = ((CoreContext) this.argument).userManager;
                // The flag is read straight from the preference backend; when set, the anonymous
                // id map and data are wiped before login continues.
                boolean clearAnonymousUser = ((PreferenceStore) hSCaseFlowManager.store.backend).preferences.getBoolean("clear_anonymous_user", false);
                KeyValueStore store = hSCaseFlowManager.store;
                if (clearAnonymousUser) {
                    ((PreferenceStore) store.backend).remove("anon_user_id_map");
                    store.putString("anon_user_data", "{}");
                    hSCaseFlowManager.onAnonymousUserCleared();
                }
                Map dataMap = (Map) this.target;
                // An empty login map is rejected with an error log, after any anonymous-user
                // clearing above has already happened.
                if (Utils.isMapEmpty((AbstractMap) dataMap)) {
                    HSLogger.error("UsrMngr", "Empty data for user login", null);
                    return;
                }
                HashMap existingUserDataHashMap = JsonUtils.toMap(store.getString("active_user"));
                // Logging in with exactly the same data as the current active user changes
                // nothing.
                if (!Utils.isMapEmpty(existingUserDataHashMap) && existingUserDataHashMap.equals(dataMap)) {
                    return;
                }
                // With no active user stored, the anonymous user's data is what gets unregistered.
                if (Utils.isMapEmpty(existingUserDataHashMap)) {
                    existingUserDataHashMap = hSCaseFlowManager.getAnonymousUserData();
                }
                hSCaseFlowManager.conversationManager.reset();
                // Push unregistration for the previous user is requested only when push is
                // registered; its outcome comes back through the callback.
                if (hSCaseFlowManager.isPushRegistered()) {
                    HashMap unregisterData = hSCaseFlowManager.buildUnregisterData(existingUserDataHashMap);
                    UserManager.UnregisterCallback callback = hSCaseFlowManager.new UnregisterCallback();
                    hSCaseFlowManager.networkManager.request("unreg", unregisterData, true, callback);
                }
                ((PreferenceStore) store.backend).remove("active_user");
                store.putString("active_user_data", "{}");
                store.putArray(new JSONArray());
                StorageUtils.clear(((PlatformContext) hSCaseFlowManager.platform).context);
                UserManager.cache.clear();
                // The new user is stored as the JSON form of the given map, then any listener is
                // told and a sync task is submitted.
                store.putString("active_user", new JSONObject(dataMap).toString());
                if (hSCaseFlowManager.listenerRef.get() != null) {
                    hSCaseFlowManager.listenerRef.get().onActiveUserChanged();
                }
                hSCaseFlowManager.executors.executor.submit(new UserSyncTask(hSCaseFlowManager));
                return;
            }
            default: {
                MessengerConnection connection = (MessengerConnection) this.argument;
                int requestId = ((IpcRequest) this.target).requestId;
                // The connection's lock guards its request map; only a request still pending is
                // timed out, so if a response already removed it this does nothing.
                synchronized (connection) {
                    IpcRequest pending = connection.requests.get(requestId);
                    if (pending != null) {
                        // Logs the timeout, removes the request, fails it with code 3, then lets
                        // the connection decide whether to unbind.
                        StringBuilder sb = new StringBuilder(31);
                        sb.append("Timing out request: ");
                        sb.append(requestId);
                        Log.w("MessengerIpcClient", sb.toString());
                        connection.requests.remove(requestId);
                        pending.fail(new RequestFailedException(3, "Timed out waiting for response"));
                        connection.maybeUnbind();
                    }
                }
                return;
            }
        }
    }

    /**
     * Delivers the failed task's exception to the failure listener under the listener's lock; a
     * null listener drops it, and a task without an exception makes checkNotNull throw.
     */
    private final void notifyFailure() {
        FailureCompletionListener completionListener = (FailureCompletionListener) this.target;
        synchronized (completionListener.lock) {
            FailureListener failureListener = completionListener.listener;
            if (failureListener != null) {
                Task task = (Task) this.argument;
                Exception exception = task.getException();
                Preconditions.checkNotNull(exception);
                failureListener.onFailure(exception);
            }
        }
    }

    private final void onServiceConnected() {
        // Under the connection's lock, marks connecting as done and, if the client is not yet
        // connected, installs the service, restarts the idle timer and flushes queued work; a
        // client that is already connected keeps its existing service.
        synchronized ((MeasurementServiceConnection) this.target) {
            ((MeasurementServiceConnection) this.target).connecting = false;
            if (!((MeasurementServiceConnection) this.target).client.isConnected()) {
                EventSink eventSink = ((MeasurementServiceConnection) this.target).client.context.logger;
                AppContext.checkStarted(eventSink);
                eventSink.verbose.log("Connected to remote service");
                EventProcessor client = ((MeasurementServiceConnection) this.target).client;
                MeasurementService service = (MeasurementService) this.argument;
                client.checkOnWorkerThread();
                client.service = service;
                client.resetIdleTimer();
                client.flushPending();
            }
        }
    }

    /**
     * Takes argument before target, the reverse of the other constructor's order.
     */
    public MultiTaskRunnable(Object argument, Object target, int action, boolean reversedOrder) {
        this.action = action;
        this.argument = argument;
        this.target = target;
    }
}
