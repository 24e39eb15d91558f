/*
 * Receives push broadcasts and forwards each one to NotificationIntentService. On Oreo and newer
 * it enqueues the intent as work under JOB_ID. On older versions it acquires a partial wake lock
 * in the static WakeLockHolder field and starts the service directly. The service releases that
 * lock once it has handled the message.
 */
package org.pelrirel.android.v6.pushnotification;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import org.pelrirel.android.v6.util.AndroidVersion;

public class IOBroadcastReciever extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		ComponentName comp = new ComponentName(context.getPackageName(),
				NotificationIntentService.class.getName());
		if (AndroidVersion.isOreoOrNewer()) {
			NotificationIntentService.enqueueWork(context, comp, NotificationIntentService.JOB_ID, intent);
		} else {
			// A lock left over from an earlier push is released before the shared field is
			// overwritten; once replaced, it could no longer be released.
			if (WakeLockHolder.wakeLock != null && WakeLockHolder.wakeLock.isHeld()) {
				WakeLockHolder.wakeLock.release();
			}
			PowerManager powerManager = (PowerManager) context
					.getSystemService(Context.POWER_SERVICE);
			if (powerManager != null) {
				WakeLockHolder.wakeLock = powerManager.newWakeLock(
						PowerManager.PARTIAL_WAKE_LOCK, "WakeLock:");
				WakeLockHolder.wakeLock.acquire();
			}
			intent.setComponent(comp);
			context.startService(intent);
			// Marks the broadcast as handled; this only takes effect when it is delivered as an
			// ordered broadcast.
			setResultCode(Activity.RESULT_OK);
		}
	}
}
