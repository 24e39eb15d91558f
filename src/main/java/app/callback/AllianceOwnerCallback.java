/*
 * Hands each service result, with null parameters, directly to the owning AllianceController's
 * updateListener.
 */
package app.callback;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceOwnerCallback extends AbstractAsyncServiceCallback {

    public final AllianceController owner;

    public AllianceOwnerCallback(AllianceController owner, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.owner = owner;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // No null check on the inherited callback, so this forwarding runs for every result that
        // arrives.
        owner.updateListener.onHoldingResult(null, result);
    }
}
