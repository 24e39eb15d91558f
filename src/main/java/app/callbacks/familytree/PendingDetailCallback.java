/*
 * Routes a PendingEntity service result to PendingMarriagesFragment rather than
 * PendingCourtFragment, attaching the bundle given at construction.
 */
package app.callbacks.familytree;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.familytreeviews.PendingMarriagesFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.PendingEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PendingDetailCallback extends AbstractAsyncServiceCallback {
	/**
	 * Stored once and passed unchanged into each NavigationRequest. Nothing validates it, so it
	 * may be null if the caller passed null.
	 */
	public final Bundle bundle;

	public PendingDetailCallback(Bundle bundle, ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
		this.bundle = bundle;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// With no inherited callback the result is discarded. Otherwise the result must be a
		// PendingEntity, or the cast throws before navigation to PendingMarriagesFragment begins.
		if (this.callback != null) {
			this.callback.onNavigate(new NavigationRequest(PendingMarriagesFragment.class, (PendingEntity) e, this.bundle));
		}
	}
}
