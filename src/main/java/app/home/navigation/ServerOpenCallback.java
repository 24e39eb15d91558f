/*
 * When the service replies, stores serverUrl in the app-wide defaultLanguage field and then opens
 * the login screen with no entity or arguments; the reply itself is not used.
 */
package app.home.navigation;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import login.LoginScreen;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ServerOpenCallback extends AbstractAsyncServiceCallback {
	public final String serverUrl;

	public ServerOpenCallback(Controller.ControllerCallbacks callback, String serverUrl) {
		super(callback);
		this.serverUrl = serverUrl;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// The field is written before onNavigate, so the new value is already in place while the
		// login screen request is handled.
		PelriRelV6App.defaultLanguage = serverUrl;
		callback.onNavigate(new NavigationRequest(LoginScreen.class, null, null));
	}
}
