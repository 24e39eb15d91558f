package app.service.callbacks2;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import lannetra.LanneTraModel;

/**
 * Opens the acts-of-ruling screen with the service result. It also behaves the same as
 * LanneTraCallback.
 */
public final class LanneTraSecondCallback extends AbstractAsyncServiceCallback {
	public LanneTraSecondCallback(final Controller.ControllerCallbacks ctrlCallback) {
		super(ctrlCallback);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(final E model) {
		// The null check keeps a result that arrives without a callback from throwing.
		if (callback != null) {
			callback.onNavigate(new NavigationRequest<>(LanneTraModel.class, model, null));
		}
	}
}
