/*
 * Forwards any service result unchanged to the wars tabs fragment with no bundle. It is dropped
 * when no controller callback is attached.
 */
package alliance;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.wars.WarsTabsFragment;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceRawForwardCallbackTwo extends AbstractAsyncServiceCallback {
    public AllianceRawForwardCallbackTwo(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Class fragmentClass = WarsTabsFragment.class;
            // No cast is made, so the fragment receives whatever Serializable arrived, null
            // included.
            callback.onNavigate(new NavigationRequest<>(fragmentClass, result, null));
        }
    }
}
