/*
 * Reacts to a finished service call by asking the controller callbacks for a navigation, sending
 * no argument bundle alongside the model.
 */
package app.service.commandcenter;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import simulator.SimulatorTabsFragment;

/**
 * Opens SimulatorTabsFragment with the service result, passing the model through uncast.
 */
public final class CommandCenterEntityCallback extends AbstractAsyncServiceCallback {
	public CommandCenterEntityCallback(final Controller.ControllerCallbacks ctrlCallback) {
		super(ctrlCallback);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(final E model) {
		// The inherited callback may be null; in that case the result is discarded and no
		// navigation is requested.
		if (callback != null) {
			callback.onNavigate(new NavigationRequest<>(SimulatorTabsFragment.class, model, null));
		}
	}
}
