// Stand-in for the Xiaomi GetApps install-referrer library (com.miui.referrer.api), which no registry serves: AppsFlyer 6.12.2 links against it.
package com.miui.referrer.api;

import android.content.Context;

/**
 * Client of the GetApps store's referrer service. The device has no GetApps store, so a connection
 * is answered as not supported and the client never becomes ready.
 */
public final class GetAppsReferrerClient {
    /** Answer to startConnection when the device has no GetApps referrer service. */
    public static final int FEATURE_NOT_SUPPORTED = 2;

    public static final Companion Companion = new Companion();

    private GetAppsReferrerClient() {
    }

    public void startConnection(GetAppsReferrerStateListener listener) {
        listener.onGetAppsReferrerSetupFinished(FEATURE_NOT_SUPPORTED);
    }

    public boolean isReady() {
        return false;
    }

    public GetAppsReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("GetApps referrer service is not connected");
    }

    public void endConnection() {
    }

    public static final class Companion {
        public Builder newBuilder(Context context) {
            return new Builder();
        }
    }

    public static final class Builder {
        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient();
        }
    }
}
