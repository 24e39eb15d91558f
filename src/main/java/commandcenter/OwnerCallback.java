/*
 * Passes a service result straight to the owning controller's updateListener, with no bundle,
 * instead of navigating.
 */
package commandcenter;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class OwnerCallback extends AbstractAsyncServiceCallback {
    public final CommandCenterDefaultCallback owner;

    public OwnerCallback(CommandCenterDefaultCallback ccdc, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.owner = ccdc;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // There is no null check here. The owner and its updateListener must be non-null, or this
        // throws NullPointerException.
        owner.updateListener.onHoldingResult(null, result);
    }
}
