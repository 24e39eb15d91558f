package callbacks.depot;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * The Class DepotStationGoldTransferCallback.
 */
public final class DepotStationGoldTransferCallback extends
		AbstractAsyncServiceCallback {

	/** The args. */
	public final Bundle args;

	/** The controller. */
	public final DepotStationGoldTransferController controller;

	/**
	 * Instantiates a new depot station gold transfer callback.
	 *
	 * @param controller
	 *            the controller
	 * @param callback
	 *            the callback
	 * @param args
	 *            the args
	 */
	public DepotStationGoldTransferCallback(
			DepotStationGoldTransferController controller,
			Controller.ControllerCallbacks callback, Bundle args) {
		super(callback);
		this.controller = controller;
		this.args = args;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// There is no null check on updateListener here, so it must be set before the result
		// arrives.
		controller.updateListener.onHoldingResult(args, e);
	}
}
