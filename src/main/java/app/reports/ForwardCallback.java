/*
 * Forwards an async service result to the owning BattlesController's updateListener without an
 * arguments bundle.
 */
package app.reports;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ForwardCallback extends AbstractAsyncServiceCallback {
    public final BattlesController owner;
    public ForwardCallback(BattlesController owner, ControllerCallbacks callback) {
        super(callback);
        this.owner = owner;
    }
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Forwards whether or not ControllerCallbacks were supplied, passing null where the
        // sibling callbacks send a Bundle.
        owner.updateListener.onHoldingResult(null, result);
    }
}
