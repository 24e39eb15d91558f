/*
 * Navigates to MissionsViewFragment with the raw result and the stored extras. No cast is made, so
 * any Serializable result is passed on.
 */
package app.callbacks.missions;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import missions.MissionsViewFragment;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MissionReportCallback extends AbstractAsyncServiceCallback {

	public final Bundle extras;

	public MissionReportCallback(Bundle extras, Controller.ControllerCallbacks callback) {
		super(callback);
		this.extras = extras;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Nothing happens without controller callbacks. The extras are passed by reference, not
		// copied here.
		if (callback != null) {
			NavigationRequest r = new NavigationRequest(MissionsViewFragment.class, result, extras);
			callback.onNavigate(r);
		}
	}
}
