/*
 * Forwards any service result unchanged to the polls tab fragment with no bundle. It is dropped
 * when no controller callback is attached.
 */
package alliance;

import java.io.Serializable;

import app.alliance.polls.AlliancePollsTabFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceRawForwardCallbackThree extends AbstractAsyncServiceCallback {
    public AllianceRawForwardCallbackThree(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Class fragmentClass = AlliancePollsTabFragment.class;
            // No cast is made, so the fragment receives whatever Serializable arrived, null
            // included.
            callback.onNavigate(new NavigationRequest<>(fragmentClass, result, null));
        }
    }
}
