/*
 * Converts a service result into navigation to OffspringsFragment, carrying the result cast to
 * OffspringsEntity and the bundle passed at construction.
 */
package app.callbacks.familytree;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.familytreeviews.OffspringsFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.OffspringsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class OffspringsBundleCallback extends AbstractAsyncServiceCallback {
	/**
	 * Passed unchanged into each NavigationRequest. It is neither copied nor checked, so whatever
	 * the caller supplied, null included, reaches the fragment.
	 */
	public final Bundle bundle;

	public OffspringsBundleCallback(Bundle bundle, ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
		this.bundle = bundle;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// A null inherited callback drops the result silently. A non-null result of another type
		// throws ClassCastException at the OffspringsEntity cast, before navigation is requested.
		if (this.callback != null) {
			this.callback.onNavigate(new NavigationRequest(OffspringsFragment.class, (OffspringsEntity) e, this.bundle));
		}
	}
}
