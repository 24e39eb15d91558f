/*
 * Turns a holding result into navigation: when onHoldingResult fires, it ignores the incoming args
 * and data and asks the controller's listener to navigate using the bundle and screen class stored
 * at construction.
 */
package app.home.navigation;

import android.os.Bundle;

import app.mvc.controller.NavigationRequest;
import app.dialog3.MapHoldingsController;

public final class ClassForwardListener implements MapHoldingsController.HoldingResultListener {
	public final LoginFlowController controller;
	public final Class screenClass;
	public final Bundle bundle;

	public ClassForwardListener(LoginFlowController controller, Class clazz, Bundle bundle) {
		this.controller = controller;
		this.screenClass = clazz;
		this.bundle = bundle;
	}

	@Override
	public void onHoldingResult(Bundle args, Object data) {
		// Only the class name, taken with getName, goes into the request, so the screen is
		// identified by its fully qualified name rather than by the Class object.
		String id = screenClass.getName();
		NavigationRequest request = new NavigationRequest(bundle, null, id);
		controller.listener.onNavigate(request);
	}
}
