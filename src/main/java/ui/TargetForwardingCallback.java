/*
 * Sends the raw service result to the owning presenter controller's update listener with a null
 * Bundle, instead of navigating.
 */
package ui;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TargetForwardingCallback extends AbstractAsyncServiceCallback {
    public final PresenterController owner;

    public TargetForwardingCallback(PresenterController presenterController, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.owner = presenterController;
    }

    @Override // org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
    public final <E extends Serializable> void onServiceResult(E result) {
        // The inherited callback being non-null is the only check made, so owner.updateListener
        // must also be non-null whenever this forwarding runs.
        if (this.callback != null) {
            this.owner.updateListener.onHoldingResult(null, result);
        }
    }
}
