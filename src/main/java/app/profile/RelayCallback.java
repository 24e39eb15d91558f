/*
 * Relays a service result of any type, with a null bundle, to the update listener of the
 * ProfileLoader given to the constructor.
 */
package app.profile;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class RelayCallback extends AbstractAsyncServiceCallback {

    public final ProfileLoader owner;

    public RelayCallback(ProfileLoader owner, Controller.ControllerCallbacks callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Forwarding is skipped only when no ControllerCallbacks were supplied; a null result
        // still goes through.
        if (callback != null)
            owner.updateListener.onHoldingResult(null, result);
    }
}
