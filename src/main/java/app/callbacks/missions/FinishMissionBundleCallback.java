/*
 * After a mission-finish request, flags the caller's extras with isMissionFinish. It then passes
 * them, with the result, to the HotOffersController's update listener instead of navigating.
 */
package app.callbacks.missions;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class FinishMissionBundleCallback extends AbstractAsyncServiceCallback {

	public final Bundle extras;
	public final HotOffersController controller;

	public FinishMissionBundleCallback(HotOffersController controller, Controller.ControllerCallbacks callback, Bundle extras) {
		super(callback);
		this.controller = controller;
		this.extras = extras;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// extras must be non-null. The flag is written into the caller's own bundle, so it
			// stays set for anyone else who holds that object.
			extras.putBoolean("isMissionFinish", true);
			controller.updateListener.onDataReceived(extras, result);
		}
	}
}
