/*
 * Reads the install referrer broadcast, pulls utm_campaign and utm_content out of its query string
 * and saves them in the PREFS_PRIVATE preferences. Other actions are only logged, and any
 * throwable is printed rather than rethrown.
 */
package sdk.wappier.com.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import sdk.wappier.com.PrefStore;
import sdk.wappier.com.logging.Logger2;

public class WappierReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            Log.d("wappier SDK", "******* Wappier receiver *******");
            Log.d("wappier SDK", "App is first launched");
            Logger2.info("WappierReceiver timestamp: " + System.currentTimeMillis());
            String referrer;
            try {

                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // Querying the extras forces them to be read; if that throws, the receiver
                    // returns early and stores nothing.
                    extras.containsKey(null);
                }

            } catch (Exception e) {
                return;
            }

            String action = intent.getAction();
            // A null action throws here and is absorbed by the outer catch, so nothing is stored.
            if (action.equals("com.android.vending.INSTALL_REFERRER")) {
                referrer = intent.getStringExtra("referrer");

                String utmCampaign = null;
                String utmContent = null;

                String[] queryParams = referrer != null ? referrer.split("&") : new String[0];
                for (String queryParam : queryParams) {
                    // The substring offsets equal the prefix lengths, 13 for utm_campaign= and 12
                    // for utm_content=. For example, utm_campaign=spring&utm_content=123 yields
                    // spring and 123; a later repeat of a key replaces the earlier value.
                    if (queryParam.startsWith("utm_campaign=")) {
                        utmCampaign = queryParam.substring(13);
                    }
                    if (queryParam.startsWith("utm_content=")) {
                        utmContent = queryParam.substring(12);
                    }
                }

                Log.d("wappier SDK", "utmCampaign: " + utmCampaign);
                Log.d("wappier SDK", "utmContent: " + utmContent);
                // Mode 0 is Context.MODE_PRIVATE.
                PrefStore prefStore = new PrefStore(context.getSharedPreferences(
                        "PREFS_PRIVATE", 0));
                // A missing parameter is stored as null while referrer_set is still written as
                // true. The utm_content value is saved under the downloaded timestamp key.
                prefStore.putString("referrer", utmCampaign);
                prefStore.putBoolean("referrer_set", true);
                prefStore.putString("downloaded timestamp", utmContent);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
