/*
 * Reports a GDPR setting update to the GdprController's updateListener. The constructor keeps the
 * controller and a flag, and onServiceResult passes the raw result with a Bundle holding that
 * flag.
 */
package app.session.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class GdprSettingCallback extends AbstractAsyncServiceCallback{

	public final GdprController controller;
	public final boolean enabled;
	
	public GdprSettingCallback(final GdprController controller, final ControllerCallbacks callback, final boolean enabled) {
		super(callback);
		this.controller=controller;
		this.enabled=enabled;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if(callback!=null){
			Bundle bundle=new Bundle();
			// The enabled flag is stored under "in_new_realm", so GdprController's inNewRealm true
			// arrives as in_new_realm true.
			bundle.putBoolean("in_new_realm", enabled);
			controller.updateListener.onHoldingResult(bundle, result);
		}
	}

}
