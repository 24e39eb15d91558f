/*
 * Pushes a refreshed result to the HotOffersController's update listener with null extras.
 */
package app.callbacks.missions;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MissionControllerRefreshCallback extends AbstractAsyncServiceCallback {

	public final HotOffersController controller;

	public MissionControllerRefreshCallback(HotOffersController controller, Controller.ControllerCallbacks callback) {
		super(callback);
		this.controller = controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// callback is not checked here, so the update is delivered even when the controller
		// callbacks are null. controller must be non-null.
		controller.updateListener.onDataReceived(null, result);
	}
}
