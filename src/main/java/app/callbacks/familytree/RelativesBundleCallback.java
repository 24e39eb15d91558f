/*
 * Turns an asynchronous result into navigation to RelativesFragment, carrying the result cast to
 * RelativesEntity and the bundle supplied at construction.
 */
package app.callbacks.familytree;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.familytreeviews.RelativesFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.RelativesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class RelativesBundleCallback extends AbstractAsyncServiceCallback {
	/**
	 * Passed unchanged to every NavigationRequest built here. Nothing checks it, so it may be null
	 * if the caller passed null.
	 */
	public final Bundle bundle;

	public RelativesBundleCallback(Bundle bundle, ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
		this.bundle = bundle;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// A missing callback means the result is silently ignored. A non-null result that is not a
		// RelativesEntity throws ClassCastException before any navigation is requested.
		if (this.callback != null) {
			this.callback.onNavigate(new NavigationRequest(RelativesFragment.class, (RelativesEntity) e, this.bundle));
		}
	}
}
