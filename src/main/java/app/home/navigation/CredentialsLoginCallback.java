/*
 * Handles the reply to a credentials login. On success it copies the username and password from
 * the bundle into preferences, resets the login state, drops the guest username and records a last
 * login type of 3, then starts realm loading with the stored server list and version. On failure
 * the bundle and reply go to the controller's update listener.
 */
package app.home.navigation;

import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.util.PreferencesHelper;

import app.mvc.controller.Controller;

public final class CredentialsLoginCallback extends AbstractAsyncServiceCallback {
	public final LoginFlowController controller;
	public final Bundle bundle;
	public final Map serversList;
	public final int version;

	public CredentialsLoginCallback(LoginFlowController controller, Controller.ControllerCallbacks callback, Bundle bundle, Map serversList, int version) {
		super(callback);
		this.controller = controller;
		this.bundle = bundle;
		this.serversList = serversList;
		this.version = version;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Nothing happens when no callbacks were given or when the reply is null.
		if (callback != null) {
			LoginEntity loginEntity = (LoginEntity) result;
			if (loginEntity != null) {
				if (loginEntity.isSuccess()) {
					// With a null bundle no preference is touched, but realm loading still runs.
					if (bundle != null) {
						String username = bundle.getString("username");
						String password = bundle.getString("password");
						PreferencesHelper.setStringPref("username", username);
						PreferencesHelper.setStringPref("password", password);
						PreferencesHelper.resetLoginState();
						PreferencesHelper.removePref("org.pelrirel.android.v6.GUEST_USERNAME");
						PreferencesHelper.setIntPref(3, "last_login_type");
					}
					controller.loadRealmSelection(serversList, version);
				} else {
					controller.updateListener.onHoldingResult(bundle, result);
				}
			}
		}
	}
}
