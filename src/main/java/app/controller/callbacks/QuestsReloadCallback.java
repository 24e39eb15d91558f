/*
 * Passes the raw service result, with no bundle, to the update listener of the owning loader.
 */
package app.controller.callbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class QuestsReloadCallback extends AbstractAsyncServiceCallback {

    public final VillageViewLoader owner;

    public QuestsReloadCallback(VillageViewLoader owner, Controller.ControllerCallbacks listener) {
        super(listener);
        this.owner = owner;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The update listener is used without a null check, so it has to be set before the service
        // completes.
        owner.updateListener.onHoldingResult(null, result);
    }
}
