/*
 * Fetches the game config from a list of URLs in turn. CONFIG_URLS is built once in the static
 * block, either from a system property when it is set or from two templates filled in by
 * buildConfigUrl. urlQueue must be filled before the first failure arrives. Each failure reaches
 * onConfigFailed, which pops the next URL and retries with a fresh ConfigResponseHandler, and
 * shows an error dialog once the queue is empty.
 */
package org.pelrirel.android.v6.config;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayDeque;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.SplashActivity;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.util.LocaleManager;

import app.callbacks7.SplashExitDialogListener;
import app.callbacks7.SplashConfigListener;

public final class ConfigService {

    public interface ConfigCallback {}

    public static final ArrayList CONFIG_URLS = new ArrayList();
    /**
     * Cleared by ConfigResponseHandler when a load ends, and here when every URL has failed.
     */
    public volatile boolean loading = false;
    public final AsyncHttpClient httpClient;
    /**
     * Must be non-null before onConfigFailed runs; URLs are taken from its head.
     */
    public ArrayDeque urlQueue;

    {
        httpClient = new AsyncHttpClient();
    }

    static {
        // A setting (system property pelrirel.config.url) points the config fetch at another
        // server, such as the stand-in game server of a run under Robolectric.
        String configUrl = System.getProperty("pelrirel.config.url");
        // When the property is set it replaces both default URLs, so only one attempt is possible.
        if (configUrl != null) {
            CONFIG_URLS.add(configUrl);
        } else {
            CONFIG_URLS.add(buildConfigUrl("https://config-mobile.gameserver.example/Android/mobileConfigAndroid6%s.php?version=8.0.47%s&partnerId=%s"));
            CONFIG_URLS.add(buildConfigUrl("https://config2-mobile.gameserver.example/Android/mobileConfigAndroid6%s.php?version=8.0.47%s&partnerId=%s"));
        }
    }

    public static String buildConfigUrl(String template) {
        String langParam = LocaleManager.format("&lang=%s", PelriRelV6App.defaultLanguage);
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.SEASONS;

        // Fills the template's three %s in order: the environment name, the lang fragment after
        // the version, and the store code as partnerId. SEASONS has code 15, so the URL ends with
        // partnerId=15.
        final String res = LocaleManager.format(template,
                "Production",
                langParam,
                store.getCode());

        Log.i("ConfigService", "config url: " + res);
        return res;
    }

    public void onConfigFailed(SplashConfigListener listener) {
            // With no URL left, the error depends on the network state: no_config when online,
            // no_connection when offline.
            if (urlQueue.isEmpty()) {
                Log.i("SplashScreen", "config loading failed");
                SplashActivity activity = listener.activity;
                if (activity.isNetworkAvailable()) {
                    MessageDialog dialog = DialogFactory
                            .createError(activity.getString(R.string.no_config));
                    dialog.addDismissListener(new SplashExitDialogListener(activity));
                    dialog.show(activity.getSafeFragmentManager(), "no_config_dialog");
                } else {
                    MessageDialog dialog = DialogFactory
                            .createError(activity.getString(R.string.no_connection));
                    dialog.addDismissListener(new SplashExitDialogListener(activity));
                    dialog.show(activity.getSafeFragmentManager(), "error_dialog");
                }
                // Loading is cleared only here; the retry branch keeps it set for the next
                // request.
                loading = false;
            } else if (!urlQueue.isEmpty()) {
                // Each retry uses a new handler bound to the same listener.
                String url = (String) urlQueue.pop();
                httpClient.get(url, new ConfigResponseHandler(this, listener));
            }
    }

}
