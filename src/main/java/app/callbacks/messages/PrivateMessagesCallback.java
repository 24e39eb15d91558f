/*
 * Opens PrivateMessagesFragment with the service result as a MessagesPrivateEntity and no Bundle
 * arguments, once the result arrives.
 */
package app.callbacks.messages;

import app.messages2.PrivateMessagesFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PrivateMessagesCallback extends AbstractAsyncServiceCallback {

    public PrivateMessagesCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // The cast throws ClassCastException for any other non-null result type.
            NavigationRequest request = new NavigationRequest<>(PrivateMessagesFragment.class, (MessagesPrivateEntity) entity, null);
            callback.onNavigate(request);
        }
    }
}
