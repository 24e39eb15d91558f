/*
 * Handles the downloader's alarm broadcast by starting IODownloadService again when a download is
 * still required.
 */
package org.pelrirel.android.v6.distribution;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

import utils.ArrayUtils;

public class IODownloadAlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Reads the PendingIntent from the EPI extra and lets DownloaderService decide whether to
        // start the service. A NameNotFoundException is only logged, so the broadcast ends without
        // rethrowing.
        try {
            DownloaderService.startDownloadServiceIfRequired(context, (PendingIntent)intent.getParcelableExtra("EPI"), IODownloadService.class);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(ArrayUtils.getTag(this), "Could not start download service", e);
        }
    }
}
