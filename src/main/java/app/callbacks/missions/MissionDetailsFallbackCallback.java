/*
 * Performs the same navigation as MissionDetailsCallback: a MissionDetailsEntity result opens
 * MissionDetailsFragment with the extras held since construction.
 */
package app.callbacks.missions;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import missions.MissionDetailsFragment;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionDetailsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MissionDetailsFallbackCallback extends AbstractAsyncServiceCallback {

	public final Bundle extras;

	public MissionDetailsFallbackCallback(Bundle extras, Controller.ControllerCallbacks callback) {
		super(callback);
		this.extras = extras;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Nothing happens without controller callbacks. A non-null result of any other type fails
		// at the cast before navigation.
		if (callback != null) {
			NavigationRequest r = new NavigationRequest(MissionDetailsFragment.class,
				(MissionDetailsEntity) result, extras);
			callback.onNavigate(r);
		}
	}
}
