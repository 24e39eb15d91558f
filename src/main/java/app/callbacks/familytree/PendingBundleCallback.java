/*
 * Turns a service result into navigation to PendingCourtFragment, carrying the result cast to
 * PendingEntity and the bundle stored at construction.
 */
package app.callbacks.familytree;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.familytreeviews.PendingCourtFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.PendingEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PendingBundleCallback extends AbstractAsyncServiceCallback {
	/**
	 * Handed by reference to each NavigationRequest, with no copy or null check, so the fragment
	 * gets exactly what the caller supplied.
	 */
	public final Bundle bundle;

	public PendingBundleCallback(Bundle bundle, ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
		this.bundle = bundle;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// If the inherited callback is null the result is dropped silently. A non-null result that
		// is not a PendingEntity throws ClassCastException before onNavigate is reached.
		if (this.callback != null) {
			this.callback.onNavigate(new NavigationRequest(PendingCourtFragment.class, (PendingEntity) e, this.bundle));
		}
	}
}
