/*
 * Navigates to the black market host screen with the service result, passing extras built from the
 * value 5 and the key arg_selected_tab.
 */
package app.commandcenter;

import app.blackmarket.BlackMarketHostFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SelectedTabCallback extends AbstractAsyncServiceCallback {
	public SelectedTabCallback(Controller.ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// When the controller callback is null, nothing happens and the result is discarded.
		if (callback != null) {
			NavigationRequest<Serializable> request = new NavigationRequest<>(BlackMarketHostFragment.class, result, androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(5, "arg_selected_tab"));
			callback.onNavigate(request);
		}
	}
}
