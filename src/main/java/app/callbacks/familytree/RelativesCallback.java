/*
 * Sends a service result to RelativesFragment as a RelativesEntity, with no arguments bundle.
 */
package app.callbacks.familytree;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.familytreeviews.RelativesFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.RelativesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class RelativesCallback extends AbstractAsyncServiceCallback {
	public RelativesCallback(ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
	}

	/**
	 * The bundle slot is always null here, so RelativesFragment gets only the entity. A null
	 * callback drops the result; a result of the wrong type fails the cast.
	 */
	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		if (this.callback != null) {
			this.callback.onNavigate(new NavigationRequest(RelativesFragment.class, (RelativesEntity) e, null));
		}
	}
}
