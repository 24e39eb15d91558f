/*
 * Navigates to HelpHomeFragment with the help service's result cast to HelpHomeEntity and no
 * bundle.
 */
package app.home.navigation;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import help.HelpHomeFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.help.HelpHomeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class HelpCallback extends AbstractAsyncServiceCallback {

	public HelpCallback(Controller.ControllerCallbacks listener) {
		super(listener);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// A null callback skips both the cast and the navigation, and a result of another type
		// throws ClassCastException.
		if (this.callback != null) {
			NavigationRequest nr =
					new NavigationRequest(HelpHomeFragment.class, (HelpHomeEntity) e, null);
			this.callback.onNavigate(nr);
		}
	}
}
