/*
 * Forwards a castle service result straight to a CastleSpyController's update listener.
 */
package app.commandcenter2;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class CastleForwardCallback extends AbstractAsyncServiceCallback {
    public final CastleSpyController castleController;

    public CastleForwardCallback(CastleSpyController castleSpyController, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.castleController = castleSpyController;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        // No bundle is attached, so nothing identifies the target, and the inherited callback is
        // not checked before forwarding.
        this.castleController.updateListener.onHoldingResult(null, model);
    }
}
