/*
 * Turns a finished asynchronous service call into a navigation to the ActsOfRulingModel
 * destination, handing the result model over unchanged and sending no argument bundle.
 */
package app.service.callbacks2;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import actsofruling.ActsOfRulingModel;

public final class ActsOfRulingAltCallback extends AbstractAsyncServiceCallback {
	public ActsOfRulingAltCallback(final Controller.ControllerCallbacks ctrlCallback) {
		super(ctrlCallback);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(final E model) {
		// The callback field is set by the base constructor from ctrlCallback; if it is null, the
		// result is dropped and nothing navigates.
		if (callback != null) {
			callback.onNavigate(new NavigationRequest<>(ActsOfRulingModel.class, model, null));
		}
	}
}
