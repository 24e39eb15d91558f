/*
 * Reports a baby sitter result to the GdprController's updateListener instead of navigating.
 * onServiceResult hands over the raw result with a Bundle setting "isBabySitter" to true.
 */
package app.session.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class BabySitterCallback extends AbstractAsyncServiceCallback{

	public final GdprController controller;
	
	public BabySitterCallback(final GdprController controller, final ControllerCallbacks callback) {
		super(callback);
		this.controller=controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Only callback is checked, so controller and its updateListener must be set before a
		// result arrives.
		if(callback!=null){
			Bundle bundle=new Bundle();
			bundle.putBoolean("isBabySitter", true);
			controller.updateListener.onHoldingResult(bundle, result);
		}
	}

}
