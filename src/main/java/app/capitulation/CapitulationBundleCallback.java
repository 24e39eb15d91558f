/*
 * Requests navigation to CapitulationTabFragment with the service result and the bundle given at
 * construction.
 */
package app.capitulation;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import capitulation.CapitulationTabFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class CapitulationBundleCallback extends AbstractAsyncServiceCallback {
	/**
	 * Held by reference and passed as given; every request from this instance carries the same
	 * Bundle object.
	 */
	public final Bundle bundle;

	public CapitulationBundleCallback(Bundle bundle, ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
		this.bundle = bundle;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// No cast is applied, so any Serializable result, or null, reaches the fragment as is.
		// Navigation is skipped when the inherited callback is null.
		if (this.callback != null) {
			this.callback.onNavigate(new NavigationRequest(CapitulationTabFragment.class, e, this.bundle));
		}
	}
}
