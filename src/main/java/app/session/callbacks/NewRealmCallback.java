/*
 * Reports a result to the GdprController's updateListener with a new Bundle. The Bundle stores the
 * newRealm flag given at construction under "in_new_realm".
 */
package app.session.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class NewRealmCallback extends AbstractAsyncServiceCallback{

	public final GdprController controller;
	public final boolean newRealm;
	
	public NewRealmCallback(final GdprController controller, final ControllerCallbacks callback, final boolean newRealm) {
		super(callback);
		this.controller=controller;
		this.newRealm=newRealm;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Only callback is checked. controller and its updateListener must be set, and each result
		// gets its own Bundle.
		if(callback!=null){
			Bundle bundle=new Bundle();
			bundle.putBoolean("in_new_realm", newRealm);
			controller.updateListener.onHoldingResult(bundle, result);
		}
	}

}
