/*
 * Turns a service result into navigation to ExpansionFragment, with the result cast to
 * MessagesSystemExpansionEntity and no arguments.
 */
package app.callback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import alliance.message.ExpansionFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemExpansionEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ExpansionCallback extends AbstractAsyncServiceCallback {

	public ExpansionCallback(Controller.ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		// The result is dropped without a callback. A null result reaches the fragment as null; a
		// mismatched type throws ClassCastException.
		if (callback != null) {
			NavigationRequest request = new NavigationRequest<>(ExpansionFragment.class,
					(MessagesSystemExpansionEntity) result, null);
			callback.onNavigate(request);
		}
	}
}
