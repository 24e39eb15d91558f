// Stand-in for the Play APK expansion downloader library (com.google.android.vending.expansion.downloader.DownloadProgressInfo).
package com.google.android.vending.expansion.downloader;

public class DownloadProgressInfo {
    public long mOverallTotal;
    public long mOverallProgress;
    public long mTimeRemaining;
}
