package app.tasks3;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import app.tasks2.AllianceSpyHub;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.core.view.Event;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import helpers.Checks;

import instanceid.IntentTask;

import appcore.AppInstance;
import authtoken.TokenRefresher;
import events.EventRaiser;
import app.meldenor.profile.GeneralGovernorTabView;
import app.runtime.SplashHelper;
import app.webview.WebViewCallbacks;
import refs.RefHolder;
import config.ConfigHolder;
import storage.ConfigStore;
import org.pelrirel.android.v6.util.LocaleManager;
import validation.JsonChecks;
import validation.StringChecks;
import app.util.ViewStateMap;

/**
 * Runnable whose action is chosen by type. As in ActionRunnable, target and payload have to match
 * the type.
 */
public final class ConfigRunnable implements Runnable
{
    public final int type;
    public final Object target;
    public final Object payload;

    /**
     * Type 2 refreshes the token for the app named s, which must not be empty.
     */
    public ConfigRunnable(TokenRefresher refresher, String s) {
        type = 2;
        target = refresher;
        Checks.checkNotEmpty(s);
        payload = s;
    }

    /**
     * Type 3: the task goes in payload and the intent in target.
     */
    public ConfigRunnable(IntentTask task, Intent intent) {
        type = 3;
        payload = task;
        target = intent;
    }

    public ConfigRunnable(int type, Object target, Object payload) {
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
            // Default type: advances a one-second countdown for training progress. For example,
            // with a total of 200 and 50 left, elapsed is 150 and the display shows 75%.
            default: {
                final GeneralGovernorTabView generalGovernorTabView = (GeneralGovernorTabView)target;
                final double elapsed = generalGovernorTabView.trainingTotal - generalGovernorTabView.trainingTimeLeft;
                final double total = generalGovernorTabView.trainingTotal;
                Double.isNaN(elapsed);
                Double.isNaN(total);
                int percent;
                // The percentage is clamped to 0–100, which also covers a time-left value that has
                // gone negative.
                if ((percent = (int)(elapsed / total * 100.0)) < 0) {
                    percent = 0;
                }
                if (percent > 100) {
                    percent = 100;
                }
                generalGovernorTabView.trainingPercentText.setText(LocaleManager.format("%d", percent).concat("%"));
                generalGovernorTabView.trainingSeekBar.setProgress((int)elapsed);
                --generalGovernorTabView.trainingTimeLeft;
                // Reposts itself every second until the time left drops below zero.
                if (generalGovernorTabView.trainingTimeLeft >= 0) {
                    ((Handler)payload).postDelayed((Runnable) this, 1000L);
                }
                return;
            }
            case 4: {
                // Does nothing if the callbacks have already been collected.
                final WebViewCallbacks webViewCallbacks = (WebViewCallbacks)((WeakReference)((EventRaiser)target).reference).get();
                if (webViewCallbacks != null) {
                    webViewCallbacks.attachWebView((WebView)payload);
                }
                return;
            }
            case 3: {
                final String action = ((Intent)target).getAction();
                // Logs a warning that the intent took too long, then finishes the task so it is
                // not left pending.
                Log.w("FirebaseInstanceId", new StringBuilder(androidx.browser.browseractions.a_2.e(61, action)).append("Service took too long to process intent: ").append(action).append(" App may get closed.").toString());
                ((IntentTask)payload).finish();
                return;
            }
            case 2: {
                final FirebaseAuth instance = FirebaseAuth.getInstance(AppInstance.getByName((String)payload));
                // The refresh only starts when the instance's field f is non-null.
                if (instance.f != null) {
                    final AllianceSpyHub task = instance.b(true);
                    TokenRefresher.logger.debug("Token refreshing started");
                    task.addListener(new SplashHelper(this));
                }
                return;
            }
            case 1: {
                // Raises events in list order and logs each one first when the logger allows it.
                for (final Event event : (ArrayList<Event>) payload) {
                    final EventRaiser eventRaiser = (EventRaiser)this.target;
                    if (((com.google.firebase.database.logging.c_2)eventRaiser.logger).c()) {
                        ((com.google.firebase.database.logging.c_2)eventRaiser.logger).a("Raising " + event.toString(), null);
                    }
                    event.a();
                }
                return;
            }
            // Removes the keys listed in payload's "data" array from the stored
            // "additional_hc_data".
            case 0: {
                final ConfigHolder configHolder = (ConfigHolder)((RefHolder)target).configHolder;
                configHolder.getClass();
                final String rawstring = (String) payload;
                if (StringChecks.isEmpty(rawstring)) {
                    return;
                }
                if (!JsonChecks.isValidJson(rawstring)) {
                    return;
                }
                final ConfigStore configStore = configHolder.configStore;
                final String string = configStore.getString("additional_hc_data");
                // With nothing stored, there is nothing to delete.
                if (StringChecks.isEmpty(string)) {
                    return;
                }
                try {
                    // A payload without a "data" array throws; the exception is logged and the
                    // stored data stays unchanged.
                    final JSONArray jsonArray = new JSONObject(rawstring).getJSONArray("data");
                    final JSONObject jsonObject = new JSONObject(string);
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        final String key = jsonArray.getString(i);
                        if (jsonObject.has(key)) {
                            jsonObject.remove(key);
                        }
                    }
                    configStore.putString("additional_hc_data", jsonObject.toString());
                }
                catch (Exception ex) {
                    ViewStateMap.logError("ConfigMangr", "error in deleting helpcenter data", ex);
                }
                return;
            }
        }
    }
}
