/*
 * Handles a registration reply by setting the splash login fragment's static authTypes flag and
 * then navigating there with the reply as a login entity. It runs without checking whether
 * callbacks were given.
 */
package app.home.navigation;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import login.SplashLoginFragment;
import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class RegistrationCallback extends AbstractAsyncServiceCallback {
	public RegistrationCallback(Controller.ControllerCallbacks callbacks) {
		super(callbacks);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		NavigationRequest request = new NavigationRequest(SplashLoginFragment.class, (LoginEntity) result, null);
		// The flag is set before onNavigate, so it is already true during that call.
		SplashLoginFragment.authTypes = true;
		callback.onNavigate(request);
	}
}
