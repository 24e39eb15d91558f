/*
 * Turns an alliance home service result into a navigation request for AllianceHomeView with no
 * bundle. This happens only while a controller callback is attached.
 */
package alliance;

import java.io.Serializable;

import app.alliance7.AllianceHomeView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.alliance.AllianceHomeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceHomeCallback extends AbstractAsyncServiceCallback {
    public AllianceHomeCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Class fragmentClass = AllianceHomeView.class;
            // The result must be an AllianceHomeEntity, or null, or this cast throws
            // ClassCastException before onNavigate runs.
            NavigationRequest request = new NavigationRequest<>(fragmentClass, (AllianceHomeEntity) result, null);
            callback.onNavigate(request);
        }
    }
}
