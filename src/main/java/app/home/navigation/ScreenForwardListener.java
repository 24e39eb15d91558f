/*
 * On any holding result, discards the incoming args and data and asks the controller's listener to
 * open the login screen with the bundle stored at construction; a null stored bundle is passed on
 * as null.
 */
package app.home.navigation;

import android.os.Bundle;

import app.mvc.controller.NavigationRequest;
import app.dialog3.MapHoldingsController;
import login.LoginScreen;

public final class ScreenForwardListener implements MapHoldingsController.HoldingResultListener {
	public final LoginFlowController controller;
	public final Bundle bundle;

	public ScreenForwardListener(LoginFlowController controller, Bundle bundle) {
		this.controller = controller;
		this.bundle = bundle;
	}

	@Override
	public void onHoldingResult(Bundle args, Object data) {
		NavigationRequest request = new NavigationRequest(LoginScreen.class, null, bundle);
		controller.listener.onNavigate(request);
	}
}
