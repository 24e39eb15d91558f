/*
 * Passes the service result to the annex controller's update listener with a null Bundle, but only
 * when controller callbacks were supplied; the callbacks themselves are never invoked.
 */
package app.map;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class AnnexResultCallback extends AbstractAsyncServiceCallback {
    public final AnnexController owner;

    public AnnexResultCallback(AnnexController owner, Controller.ControllerCallbacks callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The null check covers callback only, not updateListener.
        if (super.callback != null) {
            // The result goes through unchanged, null included.
            owner.updateListener.onHoldingResult(null, result);
        }
    }
}
