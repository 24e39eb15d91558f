/*
 * Navigates to MessagesHomeFragment with the messages-home result cast to MessagesHomeViewEntity
 * and no bundle. HomeNavigationPresenter.showMessages creates it.
 */
package app.home.navigation;

import app.messages2.MessagesHomeFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesHomeViewEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MessagesHomeCallback extends AbstractAsyncServiceCallback {

	public MessagesHomeCallback(Controller.ControllerCallbacks listener) {
		super(listener);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		// With a null callback the result is ignored, and a wrongly typed result fails the cast.
		if (callback != null) {
			NavigationRequest request =
					new NavigationRequest(MessagesHomeFragment.class, (MessagesHomeViewEntity) result, null);
			callback.onNavigate(request);
		}
	}
}
