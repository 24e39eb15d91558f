/*
 * Sends an alliance members service result to AllianceMembersRefreshView with no bundle, only
 * while a controller callback is attached.
 */
package alliance;

import java.io.Serializable;

import app.alliance.armies.AllianceMembersRefreshView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceMembersCallback extends AbstractAsyncServiceCallback {
    public AllianceMembersCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The result must be an AllianceMembersEntity, or null, or the cast throws
            // ClassCastException before navigation.
            callback.onNavigate(new NavigationRequest<>(AllianceMembersRefreshView.class, (AllianceMembersEntity) result, null));
        }
    }
}
