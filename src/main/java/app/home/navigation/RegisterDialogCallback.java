/*
 * Handles the reply to a partner login made right after registration. On success it records the
 * social login type, runs the shared success handler and marks the terms dialog as shown. On
 * failure it either reports to the update listener for one store or returns to the splash login
 * fragment with the register dialog flag, the user data for login type 1, and a cleared Viber
 * token for the Viber store.
 */
package app.home.navigation;

import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.util.PreferencesHelper;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import login.SplashLoginFragment;

public final class RegisterDialogCallback extends AbstractAsyncServiceCallback {
	public final LoginFlowController controller;
	public final int loginType;
	public final Map serversList;
	public final int version;
	public final UserData userData;

	public RegisterDialogCallback(LoginFlowController controller, Controller.ControllerCallbacks callback, int loginType,
	                              Map serversList, int version, UserData userData) {
		super(callback);
		this.controller = controller;
		this.loginType = loginType;
		this.serversList = serversList;
		this.version = version;
		this.userData = userData;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			LoginEntity loginEntity = (LoginEntity) result;
			if (loginEntity.isSuccess()) {
				// Login type 3 is stored as social login 2; every other type is stored as it is,
				// so 1 stays 1.
				if (loginType == 3) {
					PreferencesHelper.setSocialLogin(2);
				} else {
					PreferencesHelper.setSocialLogin(loginType);
				}
				LoginFlowController.handleLoginSuccess(controller, loginEntity, serversList, version);
				// The terms flag is written only after the success handler has returned.
				PreferencesHelper.setBooleanPref("terms_dialog_showed", true);
			} else {
				// store this build was released for
				ReleaseConfigurations.Store store = ReleaseConfigurations.Store.SEASONS;
				// For the JOY_GAME store a failure goes only to the update listener, and the
				// splash screen is not opened.
				if (store.equals(ReleaseConfigurations.Store.JOY_GAME)) {
					controller.updateListener.onHoldingResult(null, loginEntity);
					return;
				}
				Bundle args = android.support.v4.media.SharedHelpers.booleanBundle("param_show_register_dialog", true);
				// The user data rides in the args only for login type 1; other types send just the
				// register dialog flag.
				if (loginType == 1) {
					args.putSerializable("io_facebook_registration_user_data", userData);
				}
				if (store.equals(ReleaseConfigurations.Store.VIBER)) {
					PreferencesHelper.setViberToken("");
				}
				NavigationRequest request = new NavigationRequest(SplashLoginFragment.class, loginEntity, args);
				callback.onNavigate(request);
			}
		}
	}
}
