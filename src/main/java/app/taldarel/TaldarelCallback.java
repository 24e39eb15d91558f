package app.taldarel;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Hands a taldarel result to the controller's update listener with no extra arguments.
 */
public final class TaldarelCallback extends AbstractAsyncServiceCallback {
	public final TaldarelController controller;

	public TaldarelCallback(TaldarelController taldarelController, ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
		this.controller = taldarelController;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// A null bundle tells the listener that no user id accompanies this result.
		this.controller.updateListener.onHoldingResult(null, e);
	}
}
