/*
 * Sends an elections service result on to the elections fragment, with no bundle, if a controller
 * callback is attached.
 */
package alliance;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import allianceelections.AllianceElectionsFragment;
import org.pelrirel.android.v6.mvc.entity.alliance.elections.AllianceElectionsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceElectionsCallback extends AbstractAsyncServiceCallback {
    public AllianceElectionsCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // A detached callback is skipped here, as sibling callbacks do.
        Class fragmentClass = AllianceElectionsFragment.class;
        // The request and its cast are made before the null check, so a result of the wrong type
        // throws even when no callback is attached. A null result passes the cast.
        NavigationRequest request = new NavigationRequest<>(fragmentClass, (AllianceElectionsEntity) result, null);
        if (callback != null) {
            callback.onNavigate(request);
        }
    }
}
