/*
 * Wraps each asynchronous service result in a navigation request aimed at the alliance boss tab
 * host fragment and passes it to the controller callback, leaving the request's third argument
 * null.
 */
package app.service.callbacks3;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import alliance.boss.tabs.AllianceBossTabHostFragment;

public final class ServiceCallback extends AbstractAsyncServiceCallback {
	public ServiceCallback(Controller.ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		NavigationRequest<?> navigationRequest = new NavigationRequest<>(
				AllianceBossTabHostFragment.class, result, null);
		callback.onNavigate(navigationRequest);
	}
}
