/*
 * Sends any service result, uncast, to AlliancePollsTabFragment as a navigation request with null
 * extras. The result is skipped when no controller callbacks were supplied.
 */
package app.callback;

import java.io.Serializable;

import app.alliance.polls.AlliancePollsTabFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PlainResultCallback extends AbstractAsyncServiceCallback {
    public PlainResultCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E serializable) {
        if (callback == null) return;
        NavigationRequest message = new NavigationRequest<>(
                AlliancePollsTabFragment.class, serializable, null);
        callback.onNavigate(message);
    }
}
