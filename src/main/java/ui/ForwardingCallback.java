/*
 * Passes the raw service result to the owning alternate service controller's update listener with
 * no Bundle, rather than navigating.
 */
package ui;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ForwardingCallback extends AbstractAsyncServiceCallback {
    public final ServiceControllerAlt owner;

    public ForwardingCallback(ServiceControllerAlt serviceControllerAlt, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.owner = serviceControllerAlt;
    }

    @Override // org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
    public final <E extends Serializable> void onServiceResult(E result) {
        // The gate is the inherited callback, but the receiver is owner.updateListener, which must
        // be non-null whenever this branch runs.
        if (this.callback != null) {
            this.owner.updateListener.onHoldingResult(null, result);
        }
    }
}
