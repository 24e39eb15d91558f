/*
 * When a service result arrives, requests navigation to CourtView, carrying the result cast to
 * CourtEntity and the bundle given to the constructor.
 */
package app.callbacks.familytree;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.familytreeviews.CourtView;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.CourtEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class CourtCallback extends AbstractAsyncServiceCallback {
	public final Bundle bundle;

	public CourtCallback(Bundle bundle, ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
		this.bundle = bundle;
	}

	/**
	 * Does nothing if the inherited callback is null. A non-null result that is not a CourtEntity
	 * throws ClassCastException before any navigation is requested.
	 */
	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		if (this.callback != null) {
			this.callback.onNavigate(new NavigationRequest(CourtView.class, (CourtEntity) e, this.bundle));
		}
	}
}
