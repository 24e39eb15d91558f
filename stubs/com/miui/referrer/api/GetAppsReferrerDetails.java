// Stand-in for the Xiaomi GetApps install-referrer library (com.miui.referrer.api), which no registry serves: AppsFlyer 6.12.2 links against it.
package com.miui.referrer.api;

/**
 * The referrer the GetApps store recorded for the install; there is no such store here, so no
 * client ever hands one out.
 */
public final class GetAppsReferrerDetails {
    private String installReferrer;
    private String installVersion;
    private long referrerClickTimestampSeconds;
    private long installBeginTimestampSeconds;
    private long referrerClickTimestampServerSeconds;
    private long installBeginTimestampServerSeconds;

    public String getInstallReferrer() {
        return installReferrer;
    }

    public String getInstallVersion() {
        return installVersion;
    }

    public long getReferrerClickTimestampSeconds() {
        return referrerClickTimestampSeconds;
    }

    public long getInstallBeginTimestampSeconds() {
        return installBeginTimestampSeconds;
    }

    public long getReferrerClickTimestampServerSeconds() {
        return referrerClickTimestampServerSeconds;
    }

    public long getInstallBeginTimestampServerSeconds() {
        return installBeginTimestampServerSeconds;
    }
}
