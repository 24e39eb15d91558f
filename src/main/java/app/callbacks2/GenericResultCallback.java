/*
 * Sends any service result, uncast, to SimulatorTabsFragment with no arguments bundle; when the
 * callback listener is null the result is dropped.
 */
package app.callbacks2;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import simulator.SimulatorTabsFragment;

public final class GenericResultCallback extends AbstractAsyncServiceCallback {

    public GenericResultCallback(Controller.ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            NavigationRequest<?> navigationRequest = new NavigationRequest<>(SimulatorTabsFragment.class, result, null);
            callback.onNavigate(navigationRequest);
        }
    }
}
