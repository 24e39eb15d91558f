/*
 * Opens AnnouncementsFragment with the service result as a TribuneAnnouncementsEntity and no
 * Bundle arguments, once the result arrives.
 */
package app.callbacks.messages;

import announcements.AnnouncementsFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.tribuneAnnouncements.TribuneAnnouncementsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TribuneAnnouncementsDetailCallback extends AbstractAsyncServiceCallback {

    public TribuneAnnouncementsDetailCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // It takes the same entity type as TribuneAnnouncementsCallback but targets a
            // different fragment; other non-null types fail the cast.
            NavigationRequest request = new NavigationRequest<>(AnnouncementsFragment.class, (TribuneAnnouncementsEntity) entity, null);
            callback.onNavigate(request);
        }
    }
}
