/*
 * Passes a service result unchanged to the GdprController's updateListener with a null Bundle,
 * without creating any navigation.
 */
package app.session.callbacks;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class RawResultCallback extends AbstractAsyncServiceCallback{

	public final GdprController controller;
	
	public RawResultCallback(final GdprController controller, final ControllerCallbacks callback) {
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
