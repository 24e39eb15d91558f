// Stand-in for the Play APK expansion downloader library (com.google.android.vending.expansion.downloader.impl.DownloaderService): reports the expansion files present when they are on disk; it cannot fetch them: its licence check always refuses, so a client it serves is told STATE_FAILED_UNLICENSED.
package com.google.android.vending.expansion.downloader.impl;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;

import java.io.File;

public abstract class DownloaderService extends Service {
    public static final int NO_DOWNLOAD_REQUIRED = 0;
    public static final int DOWNLOAD_REQUIRED = 2;
    /** The download state of an app whose licence the store refuses. */
    public static final int STATE_FAILED_UNLICENSED = 15;

    public abstract String getAlarmReceiverClassName();

    /**
     * A main expansion file, main.VERSION.PACKAGE.obb in the shared folder Android/obb/PACKAGE,
     * decides: present means no download is required.
     */
    public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient,
            Class<?> serviceClass) throws PackageManager.NameNotFoundException {
        String packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        File[] files = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + packageName).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().startsWith("main.") && file.getName().endsWith("." + packageName + ".obb")) {
                    return NO_DOWNLOAD_REQUIRED;
                }
            }
        }
        Intent intent = new Intent(context, serviceClass);
        intent.putExtra("EPI", notificationClient);
        context.startService(intent);
        return DOWNLOAD_REQUIRED;
    }

    /** A client that sends its messenger is told the state: the licence check refused the download. */
    @Override
    public IBinder onBind(Intent intent) {
        return new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DownloaderServiceMarshaller.MSG_REQUEST_CLIENT_UPDATE) {
                    try {
                        ((Messenger) msg.obj).send(Message.obtain(null,
                                DownloaderClientMarshaller.MSG_ONDOWNLOADSTATE_CHANGED, STATE_FAILED_UNLICENSED, 0));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).getBinder();
    }
}
