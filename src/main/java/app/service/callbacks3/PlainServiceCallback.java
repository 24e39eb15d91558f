/*
 * Forwards each asynchronous service result to the controller callback as a navigation request to
 * the alliance boss tab host fragment, with the result as its payload.
 */
package app.service.callbacks3;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import alliance.boss.tabs.AllianceBossTabHostFragment;

public final class PlainServiceCallback extends AbstractAsyncServiceCallback {
	public PlainServiceCallback(
			Controller.ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		NavigationRequest<?> navigationRequest = new NavigationRequest<>(
				AllianceBossTabHostFragment.class, result, null);
		// There is no null guard here, so the callback given to the constructor must be non-null.
		callback.onNavigate(navigationRequest);
	}
}
