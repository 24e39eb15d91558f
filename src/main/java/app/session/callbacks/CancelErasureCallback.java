/*
 * Reports a cancel erasure result to the GdprController's updateListener. onServiceResult passes
 * the raw result with a Bundle setting "cancel_erasure" to true rather than navigating.
 */
package app.session.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class CancelErasureCallback extends AbstractAsyncServiceCallback{

	public final GdprController controller;
	
	public CancelErasureCallback(final GdprController controller, final ControllerCallbacks callback) {
		super(callback);
		this.controller=controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Gated on the callbacks being present, although the result goes to
		// controller.updateListener instead of callback.
		if(callback!=null){
			Bundle bundle=new Bundle();
			bundle.putBoolean("cancel_erasure", true);
			controller.updateListener.onHoldingResult(bundle, result);
		}
	}

}
