package app.alliance.treasury2;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.controller.alliance.treasury.BririNorController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Hands the result straight to the controller's handler with no bundle.
 */
public final class BririNorControllerCallback extends AbstractAsyncServiceCallback {

    public final BririNorController controller;

    public BririNorControllerCallback(BririNorController controller, ControllerCallbacks callback) {
        super(callback);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        controller.updateListener.onHoldingResult(null, entity);
    }
}
