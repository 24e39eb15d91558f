/*
 * Opens MessagesHomeFragment with the service result as a MessagesHomeViewEntity, together with
 * the Bundle supplied at construction.
 */
package app.callbacks.messages;

import android.os.Bundle;

import app.messages2.MessagesHomeFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesHomeViewEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MessagesHomeCallback extends AbstractAsyncServiceCallback {
    /**
     * These arguments go unchanged into the navigation request; this class neither reads nor
     * changes them.
     */
    public final Bundle args;

    public MessagesHomeCallback(Bundle args, ControllerCallbacks callback) {
        super(callback);
        this.args = args;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // The cast throws ClassCastException for any other non-null result type.
            NavigationRequest request = new NavigationRequest<>(MessagesHomeFragment.class, (MessagesHomeViewEntity) entity, this.args);
            callback.onNavigate(request);
        }
    }
}
