/*
 * Forwards any disband service result, with null extras, to the owning controller's updateListener
 * through onHoldingResult rather than navigating.
 */
package app.disband;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DisbandArmyOwnerCallback extends AbstractAsyncServiceCallback {

    /**
     * Read on every delivery, so a null controller makes onServiceResult throw
     * NullPointerException.
     */
    public final DisbandArmyController controller;

    public DisbandArmyOwnerCallback(DisbandArmyController controller,
                             ControllerCallbacks listener) {
        super(listener);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // No check on the inherited callback is made before forwarding.
        controller.updateListener.onHoldingResult(null, result);
    }
}
