/*
 * Forwards any Serializable service result, uncast, to the callbacks as a navigation request to
 * EvolutionScreen, with null as the request's third argument.
 */
package app.throne4;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.throne.evolution.EvolutionScreen;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ThroneHallRawCallback extends AbstractAsyncServiceCallback {
    public ThroneHallRawCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        NavigationRequest nav = new NavigationRequest<>(EvolutionScreen.class, entity, null);
        // The callbacks must be non-null here, since there is no guard.
        callback.onNavigate(nav);
    }
}
