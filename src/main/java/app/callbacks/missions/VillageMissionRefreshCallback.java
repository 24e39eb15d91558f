/*
 * Forwards a village mission refresh result, with null extras, to the MissionsController's update
 * listener.
 */
package app.callbacks.missions;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class VillageMissionRefreshCallback extends AbstractAsyncServiceCallback {

	public final MissionsController controller;

	public VillageMissionRefreshCallback(MissionsController controller, Controller.ControllerCallbacks callback) {
		super(callback);
		this.controller = controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// When there are no controller callbacks, the result is dropped. The controller is used
		// only for its updateListener.
		if (callback != null) {
			controller.updateListener.onDataReceived(null, result);
		}
	}
}
