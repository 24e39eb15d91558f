/*
 * Navigates to the simulator tabs screen with the service result as payload and no extra
 * arguments; if the controller callback is null the result is dropped.
 */
package app.commandcenter;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import simulator.SimulatorTabsFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PlainResultCallback extends AbstractAsyncServiceCallback {
	public PlainResultCallback(Controller.ControllerCallbacks callback) {
		super(callback);
	}
	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// Null is passed for the arguments Bundle, so the target screen gets no extras.
			NavigationRequest<Serializable> request = new NavigationRequest<>(SimulatorTabsFragment.class, result, null);
			callback.onNavigate(request);
		}
	}
}
