/*
 * Handles the reply of a login built by the controller's createLoginService. A successful login
 * marks the terms dialog as shown and stores the tokens, then either hands a just-registered
 * player to the update listener or the village, or loads realm selection. A failed login goes to
 * the update listener, and a null reply is ignored.
 */
package app.home.navigation;

import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.util.PreferencesHelper;

import app.mvc.controller.Controller;

public final class LoginResponseCallback extends AbstractAsyncServiceCallback {
	public final LoginFlowController controller;
	public final String loginType;
	public final Map serversList;
	public final int version;

	public LoginResponseCallback(LoginFlowController controller, Controller.ControllerCallbacks callbacks, String loginType, Map serversList, int version) {
		super(callbacks);
		this.controller = controller;
		this.loginType = loginType;
		this.serversList = serversList;
		this.version = version;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		LoginEntity loginEntity = (LoginEntity) result;
		Bundle args;
		if (loginEntity != null) {
			if (loginEntity.isSuccess()) {
				PreferencesHelper.setBooleanPref("terms_dialog_showed", true);
				String token = loginEntity.getAccessToken();
				String refreshToken = loginEntity.getRefreshToken();
				// Tokens are stored only when both are non-empty, so a reply with an access token
				// but no refresh token keeps the old pair and leaves has_stf_login unchanged.
				if (token != null && !token.isEmpty() && refreshToken != null && !refreshToken.isEmpty()) {
					PreferencesHelper.setStringPref("access_token", token);
					PreferencesHelper.setStringPref("refresh_token", refreshToken);
					PreferencesHelper.setBooleanPref("has_stf_login", true);
				}
				if (loginEntity.isJustRegistered()) {
					PelriRelV6App.isNewsVisible = loginEntity.isNewRealm();
					// The login type string itself becomes the flag key, set to true; "stf", for
					// example, yields a bundle with stf true.
					args = android.support.v4.media.SharedHelpers.booleanBundle(loginType, true);
					VillageEntity.DownloadItem[] assets = loginEntity.getDownloads();
					ChooseRealmEntity.ViewConfig viewConfig = loginEntity.getViewConfig();
					// The listener gets the entity only when the reply carries both downloads and
					// a view config; if either is missing, the village opens with JUST_REGISTERED
					// set.
					if (assets != null && viewConfig != null) {
						controller.updateListener.onHoldingResult(args, loginEntity);
					} else {
						Bundle villageArgs = new Bundle();
						villageArgs.putBoolean("JUST_REGISTERED", loginEntity.isJustRegistered());
						controller.openVillage(villageArgs);
					}
				} else {
					// Here version serves as the preferred realm id for realm loading.
					controller.loadRealmSelection(serversList, version);
				}
			} else {
				// Only the "stf" login type adds stf_unsuccessful_login; any other type sends a
				// null bundle along with the failed reply.
				args = loginType.equals("stf") ? android.support.v4.media.SharedHelpers.booleanBundle("stf_unsuccessful_login", true) : null;
				controller.updateListener.onHoldingResult(args, result);
			}
		}
	}
}
