/*
 * Navigates to AllianceMembersRefreshView with the service result cast to AllianceMembersEntity
 * and no extras. Nothing happens when no controller callbacks were supplied.
 */
package app.callback;

import java.io.Serializable;

import app.alliance.armies.AllianceMembersRefreshView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceMembersCallback extends AbstractAsyncServiceCallback {
    public AllianceMembersCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        if (callback == null) return;
        // The request uses the raw NavigationRequest type. The cast throws ClassCastException on
        // any other entity.
        NavigationRequest message = new NavigationRequest<>(
                AllianceMembersRefreshView.class, (AllianceMembersEntity) e, null);
        callback.onNavigate(message);
    }
}
