/*
 * Forwards a service result to the given TreasuryController's updateListener through
 * onHoldingResult instead of issuing a navigation request.
 */
package app.alliance.treasury2;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.controller.alliance.treasury.TreasuryController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TreasuryControllerCallback extends AbstractAsyncServiceCallback {

    public final TreasuryController controller;

    public TreasuryControllerCallback(TreasuryController controller, ControllerCallbacks callback) {
        super(callback);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // Passes null for the bundle since no extra arguments go with this result; a null
        // controller or updateListener throws NullPointerException here.
        controller.updateListener.onHoldingResult(null, entity);
    }
}
