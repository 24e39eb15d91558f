/*
 * Answers a forgot-password request by navigating to the forgot-password view, carrying the reply
 * as a forgot-password entity; nothing happens when no callbacks were given.
 */
package app.home.navigation;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import login.ForgotPasswordView;
import org.pelrirel.android.v6.mvc.entity.login.LoginForgotPasswordEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ForgotPasswordCallback extends AbstractAsyncServiceCallback {
	public ForgotPasswordCallback(Controller.ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// The cast throws ClassCastException if the service delivers any other entity type.
			NavigationRequest request = new NavigationRequest(ForgotPasswordView.class, (LoginForgotPasswordEntity) result,
					null);
			callback.onNavigate(request);
		}
	}
}
