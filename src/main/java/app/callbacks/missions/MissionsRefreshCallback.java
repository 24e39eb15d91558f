/*
 * Passes a refreshed missions result, with null extras, to the MissionsController's update
 * listener when controller callbacks exist.
 */
package app.callbacks.missions;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MissionsRefreshCallback extends AbstractAsyncServiceCallback {

	public final MissionsController controller;

	public MissionsRefreshCallback(MissionsController controller, Controller.ControllerCallbacks callback) {
		super(callback);
		this.controller = controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// When the callback is null, the result is dropped. controller must be non-null for the
		// listener call.
		if (callback != null) {
			controller.updateListener.onDataReceived(null, result);
		}
	}
}
