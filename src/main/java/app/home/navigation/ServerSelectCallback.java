/*
 * When the service replies, stores serverUrl in the app-wide defaultLanguage field and passes the
 * reply to the controller's update listener with a null bundle.
 */
package app.home.navigation;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ServerSelectCallback extends AbstractAsyncServiceCallback {
	public final LoginFlowController controller;
	public final String serverUrl;

	public ServerSelectCallback(LoginFlowController controller, Controller.ControllerCallbacks callbacks, String serverUrl) {
		super(callbacks);
		this.controller = controller;
		this.serverUrl = serverUrl;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		PelriRelV6App.defaultLanguage = serverUrl;
		// Without an update listener only the field changes and the reply is dropped.
		if (controller.updateListener != null) {
			controller.updateListener.onHoldingResult(null, result);
		}
	}
}
