/*
 * Navigates to the set-standing view with the result cast to SetStandingEntity and no argument
 * bundle.
 */
package app.service.callbacks5;

import java.io.Serializable;

import app.alliance.diplomacy3.SetStandingView;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.SetStandingEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SetStandingCallback extends AbstractAsyncServiceCallback {

	public SetStandingCallback(ControllerCallbacks callbacks) {
		super(callbacks);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Nothing is sent when the controller callbacks are absent. A non-null result must be a
		// SetStandingEntity for the cast to succeed.
		if (callback != null) {
			NavigationRequest<SetStandingEntity> request = new NavigationRequest<>(SetStandingView.class, (SetStandingEntity) result, null);
			callback.onNavigate(request);
		}
	}
}
