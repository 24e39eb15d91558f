/*
 * Sends a build screen service result to AllianceResearchScreen with no bundle, once a controller
 * callback is attached.
 */
package alliance;

import java.io.Serializable;

import app.alliance7.AllianceResearchScreen;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class BuildScreenCallback extends AbstractAsyncServiceCallback {
    public BuildScreenCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The result must be a BuildScreenEntity, or null, or the cast throws
            // ClassCastException before navigation.
            callback.onNavigate(new NavigationRequest<>(AllianceResearchScreen.class, (BuildScreenEntity) result, null));
        }
    }
}
