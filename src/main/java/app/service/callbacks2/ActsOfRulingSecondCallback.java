/*
 * Converts an asynchronous service result into a navigation to ActsOfRulingModel, keeping the
 * model uncast and the bundle null.
 */
package app.service.callbacks2;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import actsofruling.ActsOfRulingModel;

public final class ActsOfRulingSecondCallback extends AbstractAsyncServiceCallback {
	public ActsOfRulingSecondCallback(final Controller.ControllerCallbacks ctrlCallback) {
		super(ctrlCallback);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(final E model) {
		// Navigation happens only when the base class holds a non-null callback; otherwise the
		// result is silently ignored.
		if (callback != null) {
			callback.onNavigate(new NavigationRequest<>(ActsOfRulingModel.class, model, null));
		}
	}
}
