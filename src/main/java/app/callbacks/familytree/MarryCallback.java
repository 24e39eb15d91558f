/*
 * Routes an asynchronous result to MarryFragment by building a NavigationRequest from the
 * MarryEntity result and the constructor's bundle.
 */
package app.callbacks.familytree;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.familytreeviews.MarryFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.MarryEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MarryCallback extends AbstractAsyncServiceCallback {
	/**
	 * Captured once at construction and passed as given to MarryFragment's navigation, with no
	 * copying or validation.
	 */
	public final Bundle bundle;

	public MarryCallback(Bundle bundle, ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
		this.bundle = bundle;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// The null check makes navigation optional: without a callback the result is lost
		// silently. A non-null result must be a MarryEntity, or the cast throws.
		if (this.callback != null) {
			this.callback.onNavigate(new NavigationRequest(MarryFragment.class, (MarryEntity) e, this.bundle));
		}
	}
}
