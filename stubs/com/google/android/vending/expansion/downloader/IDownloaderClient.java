// Stand-in for the Play APK expansion downloader library (com.google.android.vending.expansion.downloader.IDownloaderClient): what the download service tells its client.
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

public interface IDownloaderClient {
    void onServiceConnected(Messenger messenger);

    void onDownloadStateChanged(int newState);

    void onDownloadProgress(DownloadProgressInfo progress);
}
