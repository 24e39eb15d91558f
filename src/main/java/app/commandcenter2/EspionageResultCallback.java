/*
 * Sends the service result, uncast, to SimulatorTabsFragment with no extra arguments.
 */
package app.commandcenter2;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import simulator.SimulatorTabsFragment;

public final class EspionageResultCallback extends AbstractAsyncServiceCallback {
    public EspionageResultCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        if (callback != null) {
            // Skipped when no controller callback is attached; the model is not cast, so no type
            // check happens in this callback.
            callback.onNavigate(new NavigationRequest<>(SimulatorTabsFragment.class, model, null));
        }
    }
}
