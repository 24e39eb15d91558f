/*
 * Opens TribuneFragment with the service result as a TribuneAnnouncementsEntity and no Bundle
 * arguments, once the result arrives.
 */
package app.callbacks.messages;

import announcements.TribuneFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.tribuneAnnouncements.TribuneAnnouncementsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TribuneAnnouncementsCallback extends AbstractAsyncServiceCallback {

    public TribuneAnnouncementsCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // The cast throws ClassCastException for any other non-null result type; a null result
            // is passed on as the entity.
            NavigationRequest request = new NavigationRequest<>(TribuneFragment.class, (TribuneAnnouncementsEntity) entity, null);
            callback.onNavigate(request);
        }
    }
}
