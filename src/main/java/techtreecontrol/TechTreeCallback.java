/*
 * Async service callback that passes every service result to the controller's update listener with
 * a null bundle. The fragment that registered itself there then handles the result in
 * onHoldingResult.
 */
package techtreecontrol;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TechTreeCallback extends AbstractAsyncServiceCallback {
	public final TechTreeController controller;

	public TechTreeCallback(TechTreeController controller, Controller.ControllerCallbacks listener) {
		super(listener);
		this.controller = controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Throws if no fragment has set updateListener yet.
		controller.updateListener.onHoldingResult(null, result);
	}
}
