/*
 * Forwards any service result to the army tab fragment, with no bundle, once a controller callback
 * is attached.
 */
package alliance;

import java.io.Serializable;

import app.alliance.armydonations.AllianceArmyTabFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceForwardCallback extends AbstractAsyncServiceCallback {
    public AllianceForwardCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Class fragmentClass = AllianceArmyTabFragment.class;
            // The result is not cast, so any Serializable, null included, reaches the fragment
            // unchanged.
            callback.onNavigate(new NavigationRequest<>(fragmentClass, result, null));
        }
    }
}
