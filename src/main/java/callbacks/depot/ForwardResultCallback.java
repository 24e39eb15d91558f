/*
 * Forwards any async service result, unchanged, as the data for navigation to the depot station
 * fragment.
 */
package callbacks.depot;

import java.io.Serializable;

import app.depotstation.DepotStationFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * The Class ForwardResultCallback.
 */
public final class ForwardResultCallback extends AbstractAsyncServiceCallback {

	/**
	 * Constructor
	 *
	 * @param callbacks
	 *            activity callbacks
	 */
	public ForwardResultCallback(Controller.ControllerCallbacks callbacks) {
		super(callbacks);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// Without callbacks the result is dropped.
		if (callback != null) {
			// No arguments bundle is passed, only the result itself.
			NavigationRequest nextRequest = new NavigationRequest<>(DepotStationFragment.class, e, null);
			callback.onNavigate(nextRequest);
		}
	}
}
