/*
 * Hands any service result, uncast and with a null bundle, to the update listener of the
 * ProfileLoader it was built with.
 */
package app.profile;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PassThroughCallback extends AbstractAsyncServiceCallback {
	
	public final ProfileLoader owner;
	
	public PassThroughCallback(ProfileLoader owner, Controller.ControllerCallbacks callback) {
		super(callback);
		this.owner = owner;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		// Only the callbacks reference is checked; a null result is still forwarded.
		if (callback != null)
			owner.updateListener.onHoldingResult(null, result);
	}
}
