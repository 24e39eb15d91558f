/*
 * Navigates to EconomyTabsScreen with the async result and a bundle that forces the selected tab
 * to 1. The bundle is built from the arguments given to the constructor.
 */
package economy;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.economy.EconomyTabsScreen;

public final class EconomyTabCallback extends AbstractAsyncServiceCallback {
	public final Bundle args;

	public EconomyTabCallback(Bundle args, ControllerCallbacks callback) {
		super(callback);
		this.args = args;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		if (callback == null) {
			return;
		}
		// The arguments are copied rather than written to directly, so the caller's bundle stays
		// unchanged; null arguments give an empty bundle.
		final Bundle bundle = args == null ? new Bundle() : new Bundle(args);
		// Any arg_selected_tab already in the arguments is overwritten, so this callback always
		// opens tab 1.
		bundle.putInt("arg_selected_tab", 1);
		final NavigationRequest<?> request = new NavigationRequest<>(
				EconomyTabsScreen.class, result, bundle);
		callback.onNavigate(request);
	}
}
