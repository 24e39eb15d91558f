/*
 * Turns an asynchronous service result into a navigation to the alliance boss tab host fragment,
 * with the result as its payload, and does nothing when no controller callback was supplied.
 */
package app.service.callbacks3;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import alliance.boss.tabs.AllianceBossTabHostFragment;

public final class NullCheckedServiceCallback extends AbstractAsyncServiceCallback {
	public NullCheckedServiceCallback(
			Controller.ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		// With a null callback the result is dropped without an exception.
		if (callback != null) {
			NavigationRequest<?> navigationRequest = new NavigationRequest<>(
					AllianceBossTabHostFragment.class, result, null);
			callback.onNavigate(navigationRequest);
		}
	}
}
