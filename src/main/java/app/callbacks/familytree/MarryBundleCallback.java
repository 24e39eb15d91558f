/*
 * When a service result arrives, requests navigation to MarryFragment, carrying the MarryEntity
 * result and the stored bundle.
 */
package app.callbacks.familytree;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.familytreeviews.MarryFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.MarryEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MarryBundleCallback extends AbstractAsyncServiceCallback {
	/**
	 * The same Bundle instance goes into every navigation request this callback produces, so
	 * changes made to it downstream are visible here.
	 */
	public final Bundle bundle;

	public MarryBundleCallback(Bundle bundle, ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
		this.bundle = bundle;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// Skips navigation entirely when the inherited callback is null. A result of any type
		// other than MarryEntity fails the cast; a null result is forwarded as null.
		if (this.callback != null) {
			this.callback.onNavigate(new NavigationRequest(MarryFragment.class, (MarryEntity) e, this.bundle));
		}
	}
}
