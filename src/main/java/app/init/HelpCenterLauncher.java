package app.init;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.helpshift.activities.HSMainActivity;

import sdk.SupportCore;

import java.util.HashMap;
import java.util.Map;

public final class HelpCenterLauncher implements Runnable {
    public final Map extras;
    public final Context context;
    public final boolean fromProactive;

    /**
     * fromProactive is always false here, so the proactive branch in run is not taken.
     */
    public HelpCenterLauncher(HashMap map, FragmentActivity activity) {
        this.extras = map;
        this.context = activity;
        this.fromProactive = false;
    }

    /**
     * Readies the support core (installed at app start) once a player is logged in to support; the
     * holder is the screen its chat events are meant for.
     */
    public static void initialize(ConversationHolder holder) {
        if (!SupportCore.isInstalled()) {
            SupportCore.install();
        }
    }

    /**
     * Opens the support chat, when the support core is installed.
     */
    public static void openConversation(FragmentActivity activity) {
        if (SupportCore.isInstalled()) {
            SupportCore.instance.dispatcher.post(new WebchatLauncher(activity));
        }
    }

    @Override
    public final void run() {
        // The launch config is handed to the tracker stand-in (the support SDK's config call).
        if (this.extras != null) {
            AnalyticsTracker.sendParams(this.context, (Map<String, Object>) this.extras);
        }
        Intent intent = new Intent(this.context, HSMainActivity.class);
        intent.putExtra("SERVICE_MODE", "HELP_CENTER_SERVICE_FLAG");
        // Opens the help center at the app's main page rather than a specific section.
        intent.putExtra("HELPCENTER_MODE", "APP_MAIN_PAGE");
        intent.putExtra("source", "api");
        if (this.fromProactive) {
            intent.putExtra("source", "proactive");
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, letting a non-activity context start the
            // screen.
            intent.setFlags(268435456);
        }
        this.context.startActivity(intent);
    }
}
