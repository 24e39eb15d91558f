/*
 * Builds a navigation request for the tavern view from the service result, with a null Bundle, and
 * sends it to the controller callback if one exists.
 */
package app.tavern2;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.tavern.TavernView;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TavernTicketsCallback extends AbstractAsyncServiceCallback {

	public TavernTicketsCallback(Controller.ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			NavigationRequest<Serializable> request = new NavigationRequest<>(TavernView.class, result, null);
			callback.onNavigate(request);
		}
	}
}
