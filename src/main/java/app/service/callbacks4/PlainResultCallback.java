/*
 * Navigates to the simulator tabs screen once a service call returns. When no controller callback
 * was supplied, the result is dropped and nothing is opened.
 */
package app.service.callbacks4;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import simulator.SimulatorTabsFragment;

/**
 * Opens SimulatorTabsFragment with the raw result and no arguments.
 */
public final class PlainResultCallback extends AbstractAsyncServiceCallback {
    public PlainResultCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        if (callback == null) {
            return;
        }
        // The request is typed as Serializable because the entity is forwarded as is, with no cast
        // or type check.
        NavigationRequest<Serializable> nr = new NavigationRequest<>(SimulatorTabsFragment.class, entity, null);
        callback.onNavigate(nr);
    }
}
