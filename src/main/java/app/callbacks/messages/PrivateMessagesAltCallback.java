/*
 * Opens PrivateMessagesFragment with the service result cast to MessagesPrivateEntity and no
 * arguments, exactly as PrivateMessagesCallback does.
 */
package app.callbacks.messages;

import app.messages2.PrivateMessagesFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PrivateMessagesAltCallback extends AbstractAsyncServiceCallback {

    public PrivateMessagesAltCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // With no inherited callback, the result is dropped.
            callback.onNavigate(new NavigationRequest<>(PrivateMessagesFragment.class, (MessagesPrivateEntity) entity, null));
        }
    }
}
