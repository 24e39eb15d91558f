// Stand-in for the Xiaomi GetApps install-referrer library (com.miui.referrer.api), which no registry serves: AppsFlyer 6.12.2 links against it.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {

    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
