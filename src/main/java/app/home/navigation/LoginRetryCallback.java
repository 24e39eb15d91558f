/*
 * Handles the reply of a repeated login attempt. Success goes through the controller's shared
 * success handler with the stored server list and version. Failure returns to the splash login
 * fragment, carrying the failed login entity and a register dialog flag, and nothing happens when
 * no callbacks were given.
 */
package app.home.navigation;

import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import login.SplashLoginFragment;

public final class LoginRetryCallback extends AbstractAsyncServiceCallback {
	public final LoginFlowController controller;
	public final Map serversList;
	public final int version;

	public LoginRetryCallback(LoginFlowController controller, Controller.ControllerCallbacks callback, Map serversList, int version) {
		super(callback);
		this.controller = controller;
		this.serversList = serversList;
		this.version = version;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			LoginEntity loginEntity = (LoginEntity) result;
			if (loginEntity.isSuccess()) {
				LoginFlowController.handleLoginSuccess(controller, loginEntity, serversList, version);
			} else {
				Class<?> screenClass = SplashLoginFragment.class;
				// The splash screen receives param_show_register_dialog as true together with the
				// failed entity, so the same screen reopens with that flag set.
				Bundle args = android.support.v4.media.SharedHelpers.booleanBundle("param_show_register_dialog", true);
				NavigationRequest request = new NavigationRequest(screenClass, loginEntity, args);
				callback.onNavigate(request);
			}

		}
	}
}
