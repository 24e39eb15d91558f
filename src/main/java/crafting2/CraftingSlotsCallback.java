/*
 * Sends the service result, uncast and with no arguments, to ForgeFragment through the inherited
 * callback.
 */
package crafting2;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import crafting.ForgeFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class CraftingSlotsCallback extends AbstractAsyncServiceCallback {

    public CraftingSlotsCallback(Controller.ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Skips navigation entirely when the callback is null, and the result is lost.
        if (callback != null) {
            callback.onNavigate(new NavigationRequest<>(ForgeFragment.class, result, null));
        }
    }
}
