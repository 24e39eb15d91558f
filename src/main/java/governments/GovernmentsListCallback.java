/*
 * Has the same effect as GovernmentsDataCallback. If a callback is set, the raw result becomes a
 * navigation request for GovernmentsFragment2 with null extras.
 */
package governments;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import governments2.GovernmentsFragment2;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class GovernmentsListCallback extends AbstractAsyncServiceCallback {
	public GovernmentsListCallback(Controller.ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
	}
	
	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// A null callback means the result is silently dropped.
		if(this.callback != null) {
			this.callback.onNavigate(new NavigationRequest<>(GovernmentsFragment2.class, e, null));
		}
	}
}
