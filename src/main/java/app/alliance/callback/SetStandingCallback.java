/*
 * Reacts to a service result by asking the controller callbacks to open SetStandingView with the
 * result as a SetStandingEntity and no argument Bundle.
 */
package app.alliance.callback;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.SetStandingEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.alliance.diplomacy3.SetStandingView;

public final class SetStandingCallback extends AbstractAsyncServiceCallback {
    /**
     * Instantiates a new Set standing callback.
     *
     * @param callback the callback
     */
    public SetStandingCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        // Without a controller callback the result is dropped unchecked.
        if (callback != null) {
            // A result of another type throws ClassCastException here; null passes the cast and is
            // forwarded.
            callback.onNavigate(new NavigationRequest(SetStandingView.class,
                            (SetStandingEntity) entity
                            , null));
        }
    }
}
