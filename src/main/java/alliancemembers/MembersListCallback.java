/*
 * Refreshes the alliance member list by navigating to AllianceMembersRefreshView with the service
 * result and no bundle.
 */
package alliancemembers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.alliance.armies.AllianceMembersRefreshView;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

public final class MembersListCallback extends AbstractAsyncServiceCallback {
    public MembersListCallback(ControllerCallbacks parent) {
        super(parent);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // When the base class holds no controller callback, the result is discarded.
        if (this.callback != null) {
            // The cast throws ClassCastException when the result is not an AllianceMembersEntity.
            NavigationRequest navigationRequest = new NavigationRequest(AllianceMembersRefreshView.class, (AllianceMembersEntity) e, null);
            this.callback.onNavigate(navigationRequest);
        }
    }
}
