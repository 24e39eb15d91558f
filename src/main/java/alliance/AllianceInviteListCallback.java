/*
 * Acts the same as AllianceInviteCallback: the same entity cast, the same AllianceInviteView
 * target and no bundle.
 */
package alliance;

import java.io.Serializable;

import app.alliance7.AllianceInviteView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.alliance.AllianceInviteEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceInviteListCallback extends AbstractAsyncServiceCallback {
    public AllianceInviteListCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A result that is not an AllianceInviteEntity, and not null, throws
            // ClassCastException here.
            callback.onNavigate(new NavigationRequest<>(AllianceInviteView.class, (AllianceInviteEntity) result, null));
        }
    }
}
