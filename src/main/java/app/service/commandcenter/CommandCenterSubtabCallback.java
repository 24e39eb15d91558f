/*
 * Routes a completed service call to BlackMarketHostFragment, passing the model uncast together
 * with a bundle built from two fixed integer values and two string keys.
 */
package app.service.commandcenter;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.blackmarket.BlackMarketHostFragment;

public final class CommandCenterSubtabCallback extends AbstractAsyncServiceCallback {
	public CommandCenterSubtabCallback(final Controller.ControllerCallbacks ctrlCallback) {
		super(ctrlCallback);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(final E model) {
		// A null inherited callback means the result is ignored and no bundle is built.
		if (callback != null) {
			// Bundle selecting the tab and subtab to open
			callback.onNavigate(new NavigationRequest<>(BlackMarketHostFragment.class, model,
					androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intPairBundle(3, 2, "arg_selected_tab", "subtab_open")));
		}
	}
}
