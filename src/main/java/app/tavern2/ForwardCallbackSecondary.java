/*
 * Forwards a service result, with no Bundle, to the update listener of the hot offers holder it
 * was built with.
 */
package app.tavern2;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import app.mvc.controller.Controller;

public final class ForwardCallbackSecondary extends AbstractAsyncServiceCallback {

	public final HotOffersHolder holder;

	public ForwardCallbackSecondary(HotOffersHolder mHolder, Controller.ControllerCallbacks callback) {
		super(callback);
		holder = mHolder;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// The controller callback is only checked for null, never called.
		if (callback != null) {
			holder.updateListener.onHoldingResult(null, result);
		}
	}
}
