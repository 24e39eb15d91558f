/*
 * Hands a refresh result to the HotOffersController's update listener with null extras whenever
 * controller callbacks are present.
 */
package app.callbacks.missions;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MissionRefreshCallback extends AbstractAsyncServiceCallback {

	public final HotOffersController controller;

	public MissionRefreshCallback(HotOffersController controller, Controller.ControllerCallbacks callback) {
		super(callback);
		this.controller = controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// When the callback is null, the result is dropped and the listener is never called.
		if (callback != null) {
			controller.updateListener.onDataReceived(null, result);
		}
	}
}
