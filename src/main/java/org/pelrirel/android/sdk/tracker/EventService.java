/*
 * Runs each intent on the IntentService worker thread. The intent's event is stored first, then
 * all stored events are sent as one batch if a connection exists. Events stay stored after a
 * skipped or failed send and go out with a later intent.
 */
package org.pelrirel.android.sdk.tracker;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;

import java.util.Map;
import java.util.Set;

import org.pelrirel.android.sdk.util.ConnectionUtil;
import org.pelrirel.android.sdk.util.VolleyUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class EventService extends IntentService {
	private static final String TAG = EventService.class.getSimpleName();
	public static final String EXTRA_URL = "extra_url";
	public static final String EXTRA_JSON = "extra_json";
	public static final String EXTRA_DATE = "extra_date";

	/**
	 * Performs each request synchronously on the service thread, with no queue or cache.
	 */
	private BasicNetwork requestQueue;
	private EventStore eventStore;

	public EventService() {
		super(TAG);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		eventStore = new EventStore(getApplicationContext());
		requestQueue = new BasicNetwork(VolleyUtil.getHttpStack(this));
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Map<Long, JSONObject> events;
		try {
			// Storing before reading puts the current event in the batch, so it survives when
			// nothing can be sent.
			storeEvent(intent);
			events = eventStore.getEvents();
			if (ConnectionUtil.hasInternetConnection(this)) {
				boolean requestSent = sendEvents(intent, events);
				if (requestSent) {
					onEventResponse(events);
				}
			} else {
				Log.d(TAG, "No Internet connection avaialble. Event will be sent for tracking later");
			}
		} catch (JSONException e) {
			Log.e(TAG, "Stored events could not be read, discarding them", e);
			// A JSONException from storing or reading drops every stored event, so bad data cannot
			// block later batches.
			eventStore.clear();
		}
	}

	private boolean sendEvents(Intent intent, Map<Long, JSONObject> events) {
		boolean success = false;
		String eventBatchUrl = intent.getStringExtra(EXTRA_URL);
		// Without a URL nothing is sent and the events stay stored.
		if (eventBatchUrl == null) {
			Log.w(TAG, "Missing URL, maybe the config is not loaded yet");
		} else {
			EventRequest request = new EventRequest(eventBatchUrl, events.values());
			try {
				NetworkResponse response = requestQueue.performRequest(request);
				// A false result keeps all events stored for the next intent.
				success = request.handleResponse(response);
			} catch (VolleyError e) {
				Log.e(TAG, "Error while sending event to server", e);
			}
		}
		return success;
	}

	private void storeEvent(Intent intent) {
		String json = intent.getStringExtra(EXTRA_JSON);
		// An intent without EXTRA_DATE stores its event under date 0.
		long date = intent.getLongExtra(EXTRA_DATE, 0L);
		eventStore.store(json, date);
	}

	/**
	 * Called only after a successful send.
	 */
	protected void onEventResponse(Map<Long, JSONObject> events) {
		Set<Long> dates = events.keySet();
		eventStore.remove(dates);
		eventStore.clear();
	}
}
