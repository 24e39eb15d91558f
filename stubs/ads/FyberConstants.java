/*
 * Stand-in for the Fyber rewarded-video mediation SDK (no registry serves it): the ad providers by
 * id, the listeners and the activity they show their videos over. No ad network is reached, so
 * no video is shown or completed.
 */
package ads;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class FyberConstants {

    public static final String API_KEY = "fyber-stand-in";
    public static final String APP_ID = "fyber-stand-in";

    /** The provider whose video the screen shows, sent to the server with the video data and stats. */
    public static int providerId = 4;
    public static final Map<Integer, FyberProvider> providers = new HashMap<>();
    /** Start-up of each ad network by name; there is none to start. */
    public static final Map<String, SdkInitializer> initializers = new HashMap<>();
    public static final ArrayList<AdCallbacks.FyberCallbackBase> listeners = new ArrayList<>();
    public static WeakReference<Activity> activity;

    private FyberConstants() {
    }

    /** Makes the provider the video screen uses (Fyber, id 4). */
    public static void initProviders(Activity host) {
        if (!providers.containsKey(4)) {
            providers.put(4, new FyberProvider());
        }
        bindActivity(host);
    }

    public static void addListener(AdCallbacks.FyberCallbackBase listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void bindActivity(Activity host) {
        activity = new WeakReference<>(host);
    }

    public static void attach(Activity host) {
        bindActivity(host);
    }

    public static void detach(Activity host) {
        if (activity != null && activity.get() == host) {
            activity = null;
        }
        listeners.clear();
    }
}
