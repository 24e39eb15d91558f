/*
 * Forwards the unmodified service result to the owning service controller's update listener with a
 * null Bundle, without navigating.
 */
package ui;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class OwnerForwardingCallback extends AbstractAsyncServiceCallback {
    public final ServiceController owner;

    public OwnerForwardingCallback(ServiceController serviceController, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.owner = serviceController;
    }

    @Override // org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
    public final <E extends Serializable> void onServiceResult(E result) {
        // Forwarding runs only while the inherited callback is non-null, and the owner's
        // updateListener must also be set then.
        if (this.callback != null) {
            this.owner.updateListener.onHoldingResult(null, result);
        }
    }
}
