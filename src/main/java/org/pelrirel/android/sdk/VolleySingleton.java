/*
 * Holds one process-wide Volley RequestQueue, created on the first getInstance call and reused by
 * every later addRequest.
 */
package org.pelrirel.android.sdk;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class VolleySingleton {
    private static VolleySingleton instance;
    private RequestQueue queue;
    private Context appContext;

    private VolleySingleton(Context context) {
        // Only the application context is kept, so the static instance holds on to no Activity.
        appContext = context.getApplicationContext();
        queue = getRequestQueue();
    }

    /**
     * Only the first caller's context is used; later contexts are ignored.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(appContext);
        }
        return queue;
    }

    public <T> void addRequest(Request<T> req) {
        getRequestQueue().add(req);
    }
}
