/*
 * Opens FriendInviteFragment with the service result as its payload, passing no further navigation
 * data.
 */
package app.alliance2;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.friendinvite.FriendInviteFragment;

import org.pelrirel.android.v6.mvc.entity.settings.invite.FriendInviteEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class FriendInviteCallback extends AbstractAsyncServiceCallback {
    public FriendInviteCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        // The result must be a FriendInviteEntity or null; any other type throws
        // ClassCastException here, before any navigation happens.
        NavigationRequest<FriendInviteEntity> navData = new NavigationRequest<>(FriendInviteFragment.class, (FriendInviteEntity) entity, null);
        callback.onNavigate(navData);
    }
}
