/*
 * Navigates to EconomyTabsScreen with the async result as data and no bundle, but only when
 * controller callbacks exist. The result is passed on without a cast.
 */
package economy;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.economy.EconomyTabsScreen;

public final class EconomyViewCallback extends AbstractAsyncServiceCallback {

	public EconomyViewCallback(ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			final NavigationRequest<?> request = new NavigationRequest<>(EconomyTabsScreen.class, result, null);
			callback.onNavigate(request);
		}
	}
}
