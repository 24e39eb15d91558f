/*
 * Tracks the device's network type across connectivity broadcasts and passes each change to the
 * splash listener; the static fields hold that state between broadcasts.
 */
package org.pelrirel.android.v6.downloadutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.obb.NetworkListener;
import app.obb.NetworkUtils;
import app.obb.ObbDownloadTask;

import org.pelrirel.android.v6.activity.SplashActivity;

public class NetworkChangeReceiver
  extends BroadcastReceiver
{
  /**
   * False until a broadcast is handled, so the first broadcast notifies the listener even though
   * its type was just stored above.
   */
  public static boolean isNetworkKnown;
  public static NetworkListener splashActivity;
  public static int typeOfLastNetwork;
  
  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    try
    {
      if (!isNetworkKnown) {
        typeOfLastNetwork = NetworkUtils.getNetworkType(paramContext);
      }
      ObbDownloadTask.currentTask = null;
      int networkType = NetworkUtils.getNetworkType(paramContext);
      // Nothing to report while the known network type stays the same
      if ((typeOfLastNetwork == networkType) && (isNetworkKnown)) {
        return;
      }
      typeOfLastNetwork = networkType;
      isNetworkKnown = true;
      ((SplashActivity)splashActivity).onNetworkChanged(networkType);
      return;
    }
    catch (Exception localException)
    {
      // Failures, such as a listener that is not a SplashActivity, are printed rather than thrown
      // out of onReceive.
      localException.printStackTrace();
    }
  }
}
