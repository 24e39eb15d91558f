/*
 * Waits for connectivity broadcasts on behalf of the dispatcher activity. Once the network is
 * back, it hides the current view's error and unregisters the activity's connectivity receiver.
 */
package app.callbacks7;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.pelrirel.android.v6.activity.DispatcherActivity;

public final class DispatcherUnregisterReceiver extends BroadcastReceiver {

    public final DispatcherActivity activity;

    public DispatcherUnregisterReceiver(DispatcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DispatcherActivity a = this.activity;

        if (a.isNetworkAvailable()) {
            a.currentView.hideError();

            // Any exception from unregistering, such as a receiver that is no longer registered,
            // is swallowed. Nulling the field makes later broadcasts skip this block.
            if (a.connectivityReceiver != null) {
                try {
                    a.unregisterReceiver(a.connectivityReceiver);
                } catch (Exception ignored) {
                    // ignore
                }
                a.connectivityReceiver = null;
            }
        }
    }
}
