/*
 * Opens the support activity in webchat mode as a Runnable, which
 * HelpCenterLauncher.openConversation posts to the support core's dispatcher.
 */
package app.init;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.helpshift.activities.HSMainActivity;

import java.util.HashMap;
import java.util.Map;

public final class WebchatLauncher implements Runnable {
    public final Map extras;
    public final Context context;
    public final boolean fromProactive;

    /**
     * The only constructor leaves extras null and fromProactive false, so run sends no analytics
     * params and the intent keeps source "api".
     */
    public WebchatLauncher(FragmentActivity activity) {
        this.extras = null;
        this.context = activity;
        this.fromProactive = false;
    }

    @Override
    public final void run() {
        // The launch config is handed to the tracker stand-in (the support SDK's config call).
        if (this.extras != null) {
            AnalyticsTracker.sendParams(this.context, (Map<String, Object>) this.extras);
        }
        Intent intent = new Intent(this.context, HSMainActivity.class);
        intent.putExtra("SERVICE_MODE", "WEBCHAT_SERVICE_FLAG");
        intent.putExtra("source", "api");
        // A proactive launch overrides the source extra and sets an intent flag before the
        // activity is started.
        if (this.fromProactive) {
            intent.putExtra("source", "proactive");
            intent.setFlags(268435456);
        }
        this.context.startActivity(intent);
    }
}
