package app.commandcenter;

import app.ui.elvetor.ElvetorFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.elvetor.ElvetorEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens the elvetor screen once an elvetor entity arrives.
 */
public final class ElvetorCallback extends AbstractAsyncServiceCallback {
	public ElvetorCallback(Controller.ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Any other result type, or a missing callback, is ignored, so nothing happens at all.
		if (callback != null && result instanceof ElvetorEntity) {
			NavigationRequest<ElvetorEntity> request = new NavigationRequest<>(ElvetorFragment.class, (ElvetorEntity) result, null);
			callback.onNavigate(request);
		}
	}
}
