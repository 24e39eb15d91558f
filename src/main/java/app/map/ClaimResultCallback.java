/*
 * Delivers the service result to the annex controller's update listener with a null Bundle, using
 * the controller callbacks only as a gate.
 */
package app.map;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class ClaimResultCallback extends AbstractAsyncServiceCallback {
    public final AnnexController owner;

    public ClaimResultCallback(AnnexController owner, Controller.ControllerCallbacks callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Both callback and updateListener must be set, otherwise the result is dropped.
        if (super.callback != null && owner.updateListener != null) {
            // The result itself may be null; it is forwarded unchanged.
            owner.updateListener.onHoldingResult(null, result);
        }
    }
}
