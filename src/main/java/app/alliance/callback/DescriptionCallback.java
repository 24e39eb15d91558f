/*
 * Passes a service result through the controller callbacks as a NavigationRequest with no argument
 * Bundle.
 */
package app.alliance.callback;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.alliance.description.DalnoToEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import alliancedescription.DalnoToView;

/**
 * Opens DalnoToView with the result. The result must be an DalnoToEntity,
 * or the cast throws ClassCastException.
 */
public final class DescriptionCallback extends AbstractAsyncServiceCallback {
    public DescriptionCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override // org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
    public final <E extends Serializable> void onServiceResult(E e) {
        // Without a controller callback the result is dropped and the cast never runs, so a wrong
        // entity type only throws when a callback is present; a null result passes the cast and is
        // forwarded.
        if (this.callback != null) {
            this.callback.onNavigate(new NavigationRequest(DalnoToView.class, (DalnoToEntity) e, null));
        }
    }
}
