/*
 * Async service callback that routes its result to the babysitting view and does nothing when no
 * controller callback was supplied.
 */
package app.babysitting;

import java.io.Serializable;

import app.babysitting.views.BabysittingView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Hands the settings result directly to BabysittingView through a navigation request.
 */
public final class BabysitterSettingsCallback extends AbstractAsyncServiceCallback {

    public BabysitterSettingsCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The callback stored by the superclass constructor may be null; then the result is
        // dropped and no navigation happens.
        if (callback != null) {
            NavigationRequest<E> request = new NavigationRequest<E>(
                    BabysittingView.class, result, null);
            callback.onNavigate(request);
        }
    }
}
