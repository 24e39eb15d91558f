/*
 * Turns a service result into navigation to BabysitInvitationFragment, with the result cast to
 * MessagesSystemBabysitInvitationEntity and a null arguments Bundle.
 */
package app.callback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import alliance.message.BabysitInvitationFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemBabysitInvitationEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class BabysitInvitationCallback extends AbstractAsyncServiceCallback {
    public BabysitInvitationCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Only navigates when a callback is set. A null result passes through the cast; a result
        // that is not a MessagesSystemBabysitInvitationEntity throws ClassCastException.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest<>(BabysitInvitationFragment.class,
                    (MessagesSystemBabysitInvitationEntity) result, null);
            callback.onNavigate(request);
        }
    }
}
