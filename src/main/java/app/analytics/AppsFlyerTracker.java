package app.analytics;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import org.pelrirel.android.v6.PelriRelV6App;

/**
 * Sends the game's attribution events (install, registration, level-ups, purchases, tutorial
 * steps) to AppsFlyer.
 */
public final class AppsFlyerTracker {
    /**
     * The build's AppsFlyer dev key. It is empty here, so the SDK refuses to start and sends
     * nothing.
     */
    public static String devKey = "";
    /**
     * Set once the SDK has been started; events are only logged after that.
     */
    public static boolean enabled;

    public static void startAppsFlyer() {
        AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
        appsFlyer.init(devKey, null, PelriRelV6App.instance);
        appsFlyer.start(PelriRelV6App.instance);
        enabled = true;
    }

    public static void trackEvent(String eventName, Map<String, Object> eventValues) {
        if (enabled) {
            AppsFlyerLib.getInstance().logEvent(PelriRelV6App.instance, eventName, eventValues);
        }
    }

    public static void trackTutorialStep(int stepIndex) {
        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put("tutorialStep", stepIndex);
        trackEvent("tutorialStep", eventValues);
    }
}
