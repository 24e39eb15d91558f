/*
 * Hands a service result to the inherited controller callback as a navigation to the diplomacy
 * fragment, passing the result as the fragment's data and no argument bundle.
 */
package app.alliance.diplomacy;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.alliance.diplomacy3.AllianceDiplomacyFragment;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceDiplomacyCallback extends AbstractAsyncServiceCallback {

	public AllianceDiplomacyCallback(ControllerCallbacks listener) {
		super(listener);
	}
	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		// If the inherited callback is null, the result is dropped without navigating.
		if(callback != null) {
			NavigationRequest request = new NavigationRequest<>(
					AllianceDiplomacyFragment.class, result, null);
			callback.onNavigate(request);
		}
	}
}
