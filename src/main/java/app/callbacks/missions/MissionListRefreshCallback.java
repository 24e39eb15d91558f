/*
 * Delivers a refreshed mission-list result to the MissionsController's update listener with null
 * extras.
 */
package app.callbacks.missions;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MissionListRefreshCallback extends AbstractAsyncServiceCallback {

	public final MissionsController controller;

	public MissionListRefreshCallback(MissionsController controller, Controller.ControllerCallbacks controllerCallback) {
		// The parameter name differs, but it becomes the same inherited callback field that is
		// checked below.
		super(controllerCallback);
		this.controller = controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			controller.updateListener.onDataReceived(null, result);
		}
	}
}
