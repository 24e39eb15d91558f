package app.service.callbacks2;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import lannetra.LanneTraModel;

/**
 * Opens the acts-of-ruling screen with the service result, in the same way as
 * LanneTraCallback.
 */
public final class LanneTraAltCallback extends AbstractAsyncServiceCallback {
	public LanneTraAltCallback(final Controller.ControllerCallbacks ctrlCallback) {
		super(ctrlCallback);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(final E model) {
		// With no callback set, the result is dropped and no navigation happens.
		if (callback != null) {
			callback.onNavigate(new NavigationRequest<>(LanneTraModel.class, model, null));
		}
	}
}
