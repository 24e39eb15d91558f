/*
 * Runs an authorization round trip with the Viber app and reports the outcome to its caller
 * through setResult, as a token_extra string. onCreate checks whether com.viber.voip is installed.
 * If it is and the starting intent sets called_from_inside_extra, it opens the auth link; if it is
 * installed without that extra, it starts this app's own launch intent. If it is not installed, it
 * opens the store listing and finishes. onNewIntent reads a reply from the data URI. A 500 ms
 * timer is armed in onResume and cleared in onPause and onNewIntent; when it fires, the activity
 * finishes with result 0 and an empty token.
 */
package org.pelrirel.android.v6.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.SharedHelpers;

import org.pelrirel.android.seasons.R;

public class ViberIntentHandlerActivity extends Activity {
    /**
     * Same value as Activity's own canceled code, so callers can compare against either.
     */
    public static final int RESULT_CANCELED = 0;
    public Handler handler;
    public Runnable timeoutTask;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        // Reports an empty token when no reply arrives after resuming
        timeoutTask = new Runnable() {
            @Override
            public final void run() {
                Bundle tokenExtraBundle = new Bundle();
                tokenExtraBundle.putString("token_extra", "");
                Intent resultIntent = new Intent();
                resultIntent.putExtras(tokenExtraBundle);
                setResult(RESULT_CANCELED, resultIntent);
                finish();
            }
        };
        PackageManager pm = getPackageManager();
        boolean installed;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line means it is installed.
            pm.getPackageInfo("com.viber.voip", PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        Intent receivedIntent;
        if (installed) {
            receivedIntent = getIntent();
            if (receivedIntent != null) {
                // The same starting intent is read again here; without the extra flag the activity
                // launches this app instead of the auth link.
                if (getIntent().getBooleanExtra("called_from_inside_extra", false)) {
                    Intent viberIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("viber://auth/?app-id=VIBER_APP_ID&scope=7&identifier=VIBER_APP_IDENTIFIER"));
                    viberIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    viberIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(viberIntent);
                } else {
                    PackageManager pm2 = getPackageManager();
                    if (pm2 != null) {
                        // On this path the activity is not finished, so its result is left to the
                        // timer or a later onNewIntent.
                        startActivity(pm2.getLaunchIntentForPackage(getPackageName()));
                    }
                }
            }
        } else {
            try {
                // The market: URI is tried first; if nothing handles it, ActivityNotFoundException
                // leads to the same listing as an https link.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.viber.voip&referrer=adjust_reftag%3DADJUST_REFTAG%26utm_source%3DViber_Emperors")));
            } catch (ActivityNotFoundException e2) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.viber.voip&referrer=adjust_reftag%3DADJUST_REFTAG%26utm_source%3DViber_Emperors")));
            }
            // Finishes on either store path without calling setResult.
            finish();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (handler != null && timeoutTask != null) {
            // Cancels the pending timeout so it cannot replace this reply with an empty-token
            // cancel.
            handler.removeCallbacks(timeoutTask);
        }
        String resultToken = "";
        int resultCode = 0;
        Uri authData = intent.getData();
        // A token is taken only when the data has the configured scheme and its authorized query
        // parameter equals "0"; any other reply keeps the empty token and result 0.
        if (authData != null && authData.getScheme().equals(getString(R.string.viber_intent_scheme)) && authData.getQueryParameter("authorized").equals("0")) {
            resultToken = authData.getQueryParameter("token");
            // -1 is the platform's RESULT_OK value.
            resultCode = -1;
        }
        Bundle tokenExtraBundle = SharedHelpers.stringBundle("token_extra", resultToken);
        Intent resultIntent = new Intent();
        resultIntent.putExtras(tokenExtraBundle);
        setResult(resultCode, resultIntent);
        finish();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (handler != null && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-armed on every resume and removed on pause, so it fires only after 500 ms in the
        // foreground; for example, resuming at t=0 with no new intent by t=500 ms gives result 0
        // and token "".
        handler.postDelayed(timeoutTask, 500L);
    }
}
