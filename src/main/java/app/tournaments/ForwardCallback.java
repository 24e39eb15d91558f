/*
 * Hands any async service result, null included, to the update listener of the given
 * TournamentsBaseHolder with a null bundle. The controller callbacks only go to the parent
 * constructor.
 */
package app.tournaments;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ForwardCallback extends AbstractAsyncServiceCallback {
    public final TournamentsBaseHolder relay;

    public ForwardCallback(TournamentsBaseHolder relay, ControllerCallbacks callback) {
        super(callback);
        this.relay = relay;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        relay.updateListener.onHoldingResult(null, result);
    }
}
