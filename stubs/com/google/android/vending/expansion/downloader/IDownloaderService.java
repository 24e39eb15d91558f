// Stand-in for the Play APK expansion downloader library (com.google.android.vending.expansion.downloader.IDownloaderService): the requests a client sends to the download service.
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

public interface IDownloaderService {
    void requestAbortDownload();

    void requestPauseDownload();

    void requestContinueDownload();

    void setDownloadFlags(int flags);

    void requestDownloadStatus();

    void onClientUpdated(Messenger clientMessenger);
}
