/*
 * Sends a finished service result, uncast and of any Serializable type, to GovernmentsFragment2
 * through the controller callbacks with no extras.
 */
package governments;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import governments2.GovernmentsFragment2;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class GovernmentsDataCallback extends AbstractAsyncServiceCallback {
	public GovernmentsDataCallback(Controller.ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
	}
	
	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		if(this.callback != null) {
			// There is no cast here, so whatever type the service produced reaches the fragment
			// unchecked.
			this.callback.onNavigate(new NavigationRequest<>(GovernmentsFragment2.class, e, null));
		}
	}
}
