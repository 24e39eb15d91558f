/*
 * Converts a service result into navigation to PendingMarriagesFragment, carrying the result cast
 * to PendingEntity and the stored bundle.
 */
package app.callbacks.familytree;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.familytreeviews.PendingMarriagesFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.PendingEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PendingTreeCallback extends AbstractAsyncServiceCallback {
	/**
	 * Kept as given, with no copying or checks, and attached to each NavigationRequest this
	 * callback sends.
	 */
	public final Bundle bundle;

	public PendingTreeCallback(Bundle bundle, ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
		this.bundle = bundle;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// Does nothing when the inherited callback is null. The PendingEntity cast runs before
		// onNavigate, so a result of the wrong type throws and no navigation is requested.
		if (this.callback != null) {
			this.callback.onNavigate(new NavigationRequest(PendingMarriagesFragment.class, (PendingEntity) e, this.bundle));
		}
	}
}
