/*
 * Sends a command center service result to CommandCenterFragment with no bundle, only while a
 * controller callback is attached.
 */
package commandcenter;

import java.io.Serializable;

import app.commandcenter3.CommandCenterFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.CommandCenterEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class CommandCenterCallback extends AbstractAsyncServiceCallback {
    public CommandCenterCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Class fragmentClass = CommandCenterFragment.class;
            // The result must be a CommandCenterEntity, or null, otherwise this cast throws
            // ClassCastException and navigation is skipped.
            callback.onNavigate(new NavigationRequest<>(fragmentClass, (CommandCenterEntity) result, null));
        }
    }
}
