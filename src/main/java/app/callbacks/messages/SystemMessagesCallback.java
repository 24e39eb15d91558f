/*
 * Opens SystemMessagesView2 with the service result as a MessagesSystemEntity and no Bundle
 * arguments, once the result arrives.
 */
package app.callbacks.messages;

import alliance.message.SystemMessagesView2;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SystemMessagesCallback extends AbstractAsyncServiceCallback {

    public SystemMessagesCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // The cast throws ClassCastException for any other non-null result type; a null result
            // passes through.
            NavigationRequest request = new NavigationRequest<>(SystemMessagesView2.class, (MessagesSystemEntity) entity, null);
            callback.onNavigate(request);
        }
    }
}
