/*
 * Hands any service result, unchanged, to the owning alliance dialog's update listener.
 */
package app.service.callbacks5;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DefaultServiceCallback extends AbstractAsyncServiceCallback {

	public final AllianceHost owner;

	public DefaultServiceCallback(AllianceHost owner, ControllerCallbacks callback) {
		super(callback);
		this.owner = owner;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Delivery is gated on owner.updateListener, which receives the result.
		if (owner.updateListener != null) {
			// Unlike the invite callback, this one also delivers null results and makes no cast.
			owner.updateListener.onHoldingResult(null, result);
		}
	}
}
