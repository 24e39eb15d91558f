/*
 * Sends a service result to PalaceHomeView as a PalaceHomeEntity, with no arguments bundle
 * attached.
 */
package app.callbacks.familytree;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.greatpeople.view.PalaceHomeView;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.PalaceHomeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PalaceHomeCallback extends AbstractAsyncServiceCallback {
	public PalaceHomeCallback(ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
	}

	/**
	 * The bundle argument is always null, so PalaceHomeView receives only the entity. With no
	 * inherited callback the result is dropped; a result of the wrong type fails the cast.
	 */
	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		if (this.callback != null) {
			this.callback.onNavigate(new NavigationRequest(PalaceHomeView.class, (PalaceHomeEntity) e, null));
		}
	}
}
