/*
 * Navigates to AskFriendTabsView with the service result as its entity once the result arrives.
 * When the inherited callback is null, the result is dropped.
 */
package app.help;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import help.AskFriendTabsView;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class OwnTicketsCallback extends AbstractAsyncServiceCallback {

    public OwnTicketsCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // The entity is passed through without a cast, so any Serializable result, null
            // included, reaches the navigation request.
            NavigationRequest mNavigationRequest =
                    new NavigationRequest<>(AskFriendTabsView.class,
                            entity, null);
            callback.onNavigate(mNavigationRequest);
        }
    }
}
