/*
 * Forwards a service result to the GdprController's updateListener unchanged, with a null Bundle,
 * instead of navigating.
 */
package app.session.callbacks;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ForwardResultCallback extends AbstractAsyncServiceCallback{

	public final GdprController controller;
	
	public ForwardResultCallback(final GdprController controller, final ControllerCallbacks callback) {
		super(callback);
		this.controller=controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Requires callbacks to be set, though only controller.updateListener receives the result.
		if(callback!=null){
			controller.updateListener.onHoldingResult(null, result);
		}
	}

}
