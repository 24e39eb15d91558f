/*
 * Sends a description service result to DalnoToView with no bundle, only while a controller
 * callback is attached.
 */
package alliance;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import alliancedescription.DalnoToView;
import org.pelrirel.android.v6.mvc.entity.alliance.description.DalnoToEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DalnoToCallback extends AbstractAsyncServiceCallback {
    public DalnoToCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The result must be a DalnoToEntity, or null, or this cast throws ClassCastException.
            callback.onNavigate(new NavigationRequest<>(DalnoToView.class, (DalnoToEntity) result, null));
        }
    }
}
