/*
 * Passes any service result unchanged, with a null Bundle, to the owning InventoryController's
 * update listener. It does not check the inherited callback for null.
 */
package app.inventory;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class InventoryRelayCallback extends AbstractAsyncServiceCallback {
    public final InventoryController owner;

    public InventoryRelayCallback(InventoryController controller, ControllerCallbacks callbacks) {
        super(callbacks);
        this.owner = controller;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        owner.updateListener.onHoldingResult(null, result);
    }
}
