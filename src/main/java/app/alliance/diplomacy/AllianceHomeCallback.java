/*
 * Navigates to the alliance home view, passing the service result as its data and no argument
 * bundle.
 */
package app.alliance.diplomacy;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.alliance7.AllianceHomeView;
import org.pelrirel.android.v6.mvc.entity.alliance.AllianceHomeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceHomeCallback extends AbstractAsyncServiceCallback {
	public AllianceHomeCallback(ControllerCallbacks listener) {
		super(listener);
	}
	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		if(callback != null) {
			// The cast throws ClassCastException for any non-null result that is not an
			// AllianceHomeEntity, so this callback must only be given to a service that produces
			// one.
			NavigationRequest request = new NavigationRequest<>(AllianceHomeView.class, (AllianceHomeEntity) result, null);
			callback.onNavigate(request);
		}
	}
}
