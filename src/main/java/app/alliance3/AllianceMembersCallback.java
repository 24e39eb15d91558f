/*
 * Receives an alliance members result. When a controller callback is present, it forwards the
 * result as an AllianceMembersEntity inside a navigation request to AllianceMembersRefreshView.
 */
package app.alliance3;

import app.alliance.armies.AllianceMembersRefreshView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceMembersCallback extends AbstractAsyncServiceCallback {
    public AllianceMembersCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // If the controller callback is null, the result is ignored and nothing navigates.
        if (callback != null) {
            // The cast throws ClassCastException if the result is not an AllianceMembersEntity.
            // The request's third argument is left null.
            NavigationRequest<AllianceMembersEntity> request =
                    new NavigationRequest<>(AllianceMembersRefreshView.class,
                            (AllianceMembersEntity) result, null);
            callback.onNavigate(request);
        }
    }

}
