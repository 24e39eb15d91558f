/*
 * Passes an async service result to the owning ReportsController's updateListener with a null
 * arguments bundle.
 */
package app.reports;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ParentForwardCallback extends AbstractAsyncServiceCallback {
    public final ReportsController owner;
    public ParentForwardCallback(ReportsController owner, ControllerCallbacks callback) {
        super(callback);
        this.owner = owner;
    }
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The inherited callback field gates forwarding: if it was built with null
        // ControllerCallbacks, the result is dropped even though owner is set.
        if (callback != null)
            owner.updateListener.onHoldingResult(null, result);
    }
}
