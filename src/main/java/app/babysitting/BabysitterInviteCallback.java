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
 * Forwards the invite result, uncast, to BabysittingView as its model.
 */
public final class BabysitterInviteCallback extends AbstractAsyncServiceCallback {
    public BabysitterInviteCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // With a null callback, the result is dropped and no navigation request is made.
        if (callback != null) {
            NavigationRequest<E> req = new NavigationRequest<E>(BabysittingView.class, result, null);
            callback.onNavigate(req);
        }
        
    }
}
