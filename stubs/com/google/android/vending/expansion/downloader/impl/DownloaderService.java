// Stand-in for the Play APK expansion downloader library (com.google.android.vending.expansion.downloader.impl.DownloaderService): reports the expansion files present when they are on disk; it cannot fetch them.
package com.google.android.vending.expansion.downloader.impl;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;

public abstract class DownloaderService extends Service {
    public static final int NO_DOWNLOAD_REQUIRED = 0;
    public static final int DOWNLOAD_REQUIRED = 2;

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

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
