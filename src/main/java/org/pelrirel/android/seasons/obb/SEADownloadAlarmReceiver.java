/*
 * When the alarm broadcast arrives, asks the expansion-file downloader library to start
 * SEADownloadService if a download is still needed. A failed package lookup is logged, and nothing
 * else is done.
 */
package org.pelrirel.android.seasons.obb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

public class SEADownloadAlarmReceiver extends BroadcastReceiver
{
  @Override
  public void onReceive(Context context, Intent intent)
  {
    try
    {
      DownloaderClientMarshaller.startDownloadServiceIfRequired(context, intent, SEADownloadService.class);
    }
    catch (PackageManager.NameNotFoundException e)
    {
      Log.e("SEADownloadAlarmReceiver", "Could not start download service", e);
    }
  }
}
