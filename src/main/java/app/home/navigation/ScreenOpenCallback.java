/*
 * Whatever the service replies, navigates to the username registration view with no entity and no
 * arguments; the reply itself is never read.
 */
package app.home.navigation;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.login.email.UsernameRegistrationView;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ScreenOpenCallback extends AbstractAsyncServiceCallback {

	public ScreenOpenCallback(Controller.ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		callback.onNavigate(new NavigationRequest(UsernameRegistrationView.class, null, null));
	}
}
