/*
 * Async service callback that turns a loaded messages-home result into navigation to
 * MessagesHomeFragment; ViewNavigator.showMessages uses it.
 */
package app.home.navigation;

import java.io.Serializable;

import app.messages2.MessagesHomeFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesHomeViewEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MessagesCallback extends AbstractAsyncServiceCallback {

    public MessagesCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The cast requires the service to deliver a MessagesHomeViewEntity; any other type
            // throws ClassCastException here. A null callback skips navigation entirely.
            NavigationRequest request = new NavigationRequest(MessagesHomeFragment.class, (MessagesHomeViewEntity) result, null);
            callback.onNavigate(request);
        }
    }
}
