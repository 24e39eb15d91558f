/*
 * Relays the service result, without arguments, to the owning loader's update listener if one is
 * present when the result arrives.
 */
package app.controller.callbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class QuestsNotifyCallback extends AbstractAsyncServiceCallback {

    public final VillageViewLoader owner;

    public QuestsNotifyCallback(VillageViewLoader owner, Controller.ControllerCallbacks listener) {
        super(listener);
        this.owner = owner;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The inherited callback is ignored; only the update listener decides whether anything
        // happens.
        if (owner.updateListener != null) {
            owner.updateListener.onHoldingResult(null, result);
        }
    }
}
