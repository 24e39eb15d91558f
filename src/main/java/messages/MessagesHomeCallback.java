/*
 * Routes a finished service result to MessagesHomeFragment, cast to MessagesHomeViewEntity,
 * through onNavigate with no extras.
 */
package messages;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import app.messages2.MessagesHomeFragment;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesHomeViewEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MessagesHomeCallback extends AbstractAsyncServiceCallback {
	public MessagesHomeCallback(Controller.ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
	}
	
	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// The unqualified callback is the same inherited field as this.callback. When it is null,
		// the result is dropped.
		if(callback != null) {
			this.callback.onNavigate(new NavigationRequest<>(MessagesHomeFragment.class, (MessagesHomeViewEntity)e, null));
		}
	}
}
