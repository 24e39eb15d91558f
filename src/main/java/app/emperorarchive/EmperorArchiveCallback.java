/*
 * Navigates to the emperor archive view with the service result as its entity, provided a
 * controller callback was given.
 */
package app.emperorarchive;

import app.greatpeople.view.EmperorArchiveView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.emperorarchive.EmperorArchiveEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class EmperorArchiveCallback extends AbstractAsyncServiceCallback {
	public EmperorArchiveCallback(Controller.ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// The cast requires the result to be an EmperorArchiveEntity; any other type throws
			// ClassCastException here.
			NavigationRequest<EmperorArchiveEntity> request = new NavigationRequest<>(EmperorArchiveView.class, (EmperorArchiveEntity) result, null);
			callback.onNavigate(request);
		}
	}
}
