/*
 * Reacts to a completed service call by asking the controller callbacks to navigate to
 * ActsOfRulingModel, with the model passed as received and a null bundle.
 */
package app.service.callbacks2;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import actsofruling.ActsOfRulingModel;

public final class ActsOfRulingCallback extends AbstractAsyncServiceCallback {
	public ActsOfRulingCallback(final Controller.ControllerCallbacks ctrlCallback) {
		super(ctrlCallback);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(final E model) {
		// With no controller callbacks attached, this method does nothing, so a result that
		// arrives after detaching causes no navigation.
		if (callback != null) {
			callback.onNavigate(new NavigationRequest<>(ActsOfRulingModel.class, model, null));
		}
	}
}
