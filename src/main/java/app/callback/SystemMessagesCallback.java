/*
 * Turns a service result into navigation to SystemMessagesView2, with the result cast to
 * MessagesSystemEntity and no arguments Bundle.
 */
package app.callback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import alliance.message.SystemMessagesView2;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SystemMessagesCallback extends AbstractAsyncServiceCallback {

    public SystemMessagesCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The result is dropped without a callback. A null result passes the cast as null; any
        // other type throws ClassCastException.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest<>(SystemMessagesView2.class,
                    (MessagesSystemEntity) result, null);
            callback.onNavigate(request);
        }
    }
}
