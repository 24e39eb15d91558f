/*
 * Passes any service result, without a cast, to MarriagesTabsFragment through the controller
 * callback's navigation, with no extra arguments. Nothing happens while no callback is attached.
 */
package app.callback.greatpeople;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import java.io.Serializable;
import marriages2.MarriagesTabsFragment;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class GenericGreatPeopleCallback extends AbstractAsyncServiceCallback {

    public GenericGreatPeopleCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // No type check is made, so whatever the service returns becomes the model of the
            // marriages tabs.
            NavigationRequest request = new NavigationRequest<>(MarriagesTabsFragment.class, result, null);
            callback.onNavigate(request);
        }
    }
}
