/*
 * Stand-in for the analytics tracker the application reports device parameters to (an analytics
 * service, not served here): the parameters are kept, nothing is sent.
 */
package app.init;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTracker {

    public static final Map<String, Object> sentParams = new HashMap<>();

    public static void sendParams(Context context, Map<String, Object> params) {
        sentParams.putAll(params);
    }
}
