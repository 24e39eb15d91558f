/*
 * Sends an invite service result to AllianceInviteView with no bundle. Nothing happens when no
 * controller callback is attached.
 */
package alliance;

import java.io.Serializable;

import app.alliance7.AllianceInviteView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.alliance.AllianceInviteEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceInviteCallback extends AbstractAsyncServiceCallback {
    public AllianceInviteCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The cast requires an AllianceInviteEntity, or null, and throws ClassCastException
            // for any other result type.
            callback.onNavigate(new NavigationRequest<>(AllianceInviteView.class, (AllianceInviteEntity) result, null));
        }
    }
}
