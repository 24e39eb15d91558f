package org.pelrirel.android.v6.pushnotification;

import android.os.PowerManager;

/**
 * The wake lock that IOBroadcastReciever takes before starting NotificationIntentService on
 * versions before Oreo, and that the service releases when its work is done.
 */
final class WakeLockHolder {
	static PowerManager.WakeLock wakeLock;
}
