/*
 * Passes any service reply straight to the controller's update listener with a null arguments
 * bundle, without checking whether callbacks were given to the constructor.
 */
package app.home.navigation;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ForwardCallback extends AbstractAsyncServiceCallback {
	public final LoginFlowController controller;

	public ForwardCallback(LoginFlowController controller, Controller.ControllerCallbacks callback) {
		super(callback);
		this.controller = controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		controller.updateListener.onHoldingResult(null, result);
	}
}
