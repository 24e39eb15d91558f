/*
 * Marks the extras handed in by the caller with isMissionFinish and forwards them, together with
 * the result, to the HotOffersController's update listener.
 */
package app.callbacks.missions;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class FinishMissionSecondCallback extends AbstractAsyncServiceCallback {

	public final Bundle extras;
	public final HotOffersController controller;

	public FinishMissionSecondCallback(HotOffersController controller, Controller.ControllerCallbacks callback, Bundle extras) {
		super(callback);
		this.controller = controller;
		this.extras = extras;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// extras must be non-null, and the flag stays in that shared bundle object afterwards.
			// The controller is used only to reach its updateListener.
			extras.putBoolean("isMissionFinish", true);
			controller.updateListener.onDataReceived(extras, result);
		}
	}
}
