/*
 * Forwards any service result to the HotOffersController's update listener with null extras, but
 * only when controller callbacks were supplied.
 */
package app.callbacks.missions;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MissionControllerCallback extends AbstractAsyncServiceCallback {

	public final HotOffersController controller;

	public MissionControllerCallback(HotOffersController controller, Controller.ControllerCallbacks callback) {
		super(callback);
		this.controller = controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// The controller is used only for its updateListener, while the callback field serves
			// purely as a gate.
			controller.updateListener.onDataReceived(null, result);
		}
	}
}
