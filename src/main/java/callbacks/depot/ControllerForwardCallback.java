package callbacks.depot;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * The Class ControllerForwardCallback.
 */
public final class ControllerForwardCallback extends AbstractAsyncServiceCallback {

	/** The controller. */
	public final MissionsController controller;

	/**
	 * Instantiates a new controller forward callback.
	 *
	 * @param controller
	 *            the controller
	 * @param callback
	 *            the callback
	 */
	public ControllerForwardCallback(MissionsController controller, Controller.ControllerCallbacks callback) {
		super(callback);

		this.controller = controller;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// The result reaches the listener only when one is set; otherwise it is dropped. The args
		// passed on are always null.
		if (controller.updateListener != null) {
			controller.updateListener.onHoldingResult(null, e);
		}
	}
}
