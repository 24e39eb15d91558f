/*
 * Navigates to the capitulation tab screen with the service result, passing extras built from the
 * value 1 and the key arg_selected_tab.
 */
package app.commandcenter;

import capitulation.CapitulationTabFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class FirstTabCallback extends AbstractAsyncServiceCallback {
	public FirstTabCallback(Controller.ControllerCallbacks callback) {
		super(callback);
	}
	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// A null controller callback drops the result without any navigation.
		if (callback != null) {
			NavigationRequest<Serializable> request = new NavigationRequest<>(CapitulationTabFragment.class, result, androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(1, "arg_selected_tab"));
			callback.onNavigate(request);
		}
	}
}
