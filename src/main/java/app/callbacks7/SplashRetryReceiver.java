/*
 * Retries the config fetch from the splash activity when a broadcast arrives.
 */
package app.callbacks7;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.pelrirel.android.v6.activity.SplashActivity;

public final class SplashRetryReceiver extends BroadcastReceiver {

    public final SplashActivity activity;

    public SplashRetryReceiver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SplashActivity a = this.activity;

        // Broadcasts received while offline are ignored. Each one received while online starts
        // another fetch.
        if (a.isNetworkAvailable()) {
            a.fetchConfig();
        }
    }
}
