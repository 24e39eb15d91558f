/*
 * A navigation-only callback that the controllers here can attach to any service whose reply
 * should open the simulator tabs.
 */
package app.callbacks.missions;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import simulator.SimulatorTabsFragment;

/**
 * Sends any result, uncast, to SimulatorTabsFragment with no extras.
 */
public final class HotOffersCallback extends AbstractAsyncServiceCallback {

	public HotOffersCallback(Controller.ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// When there are no controller callbacks, the result is dropped. Because nothing is cast,
		// no result type can fail at this point.
		if (callback != null) {
			NavigationRequest r = new NavigationRequest(SimulatorTabsFragment.class, result, null);
			callback.onNavigate(r);
		}
	}
}
