/*
 * Forwards a service result to the controller as a navigation request for ActsOfRulingModel, with
 * no cast on the model and no extra arguments.
 */
package app.service.callbacks2;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import actsofruling.ActsOfRulingModel;

public final class ActsOfRulingDefaultCallback extends AbstractAsyncServiceCallback {
	public ActsOfRulingDefaultCallback(final Controller.ControllerCallbacks ctrlCallback) {
		super(ctrlCallback);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(final E model) {
		// The null guard on the inherited callback makes a late result a no-op rather than a
		// NullPointerException.
		if (callback != null) {
			callback.onNavigate(new NavigationRequest<>(ActsOfRulingModel.class, model, null));
		}
	}
}
