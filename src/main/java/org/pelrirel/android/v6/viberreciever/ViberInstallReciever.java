/*
 * Broadcast receiver whose onReceive ignores every intent and does no work.
 */
package org.pelrirel.android.v6.viberreciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ViberInstallReciever extends BroadcastReceiver {

	@Override
	public final void onReceive(Context ctx, Intent intent) {
	}

}
