/*
 * Navigates to OffspringsFragment with the service result, cast to OffspringsEntity, and the
 * extras given at construction. FamilyTreeController.loadOtherOffsprings creates one for each
 * request.
 */
package app.callbacks.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.familytreeviews.OffspringsFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.OffspringsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class OtherOffspringsCallback extends AbstractAsyncServiceCallback {

	public final Bundle extras;

	public OtherOffspringsCallback(Bundle extras, Controller.ControllerCallbacks callback) {
		super(callback);
		this.extras = extras;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Navigation is skipped when no controller callbacks were supplied. A non-null result of
		// another type fails at the cast.
		if (callback != null) {
			NavigationRequest r = new NavigationRequest(OffspringsFragment.class,
				(OffspringsEntity) result, extras);
			callback.onNavigate(r);
		}
	}
}
