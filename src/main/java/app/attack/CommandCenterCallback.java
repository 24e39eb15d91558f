/*
 * Navigates to CommandCenterFragment with the CommandCenterEntity returned by an asynchronous
 * service, sending no arguments bundle, and only when the inherited navigation callback is
 * present.
 */
package app.attack;

import java.io.Serializable;

import app.commandcenter3.CommandCenterFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.commandcenter.CommandCenterEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class CommandCenterCallback extends AbstractAsyncServiceCallback {
    public CommandCenterCallback(ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The arguments bundle is null here. A non-null result that is not a
            // CommandCenterEntity throws ClassCastException.
            callback.onNavigate(new NavigationRequest<>(CommandCenterFragment.class, (CommandCenterEntity) result, null));
        }
    }
}
