/*
 * Forwards any service result unchanged to the controller's update listener with a null arguments
 * bundle; it does nothing when the navigation callback or that listener is null.
 */
package app.callbacks2;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ResourceDepotResultCallback extends AbstractAsyncServiceCallback {

    public final ResourceDepotController controller;

    public ResourceDepotResultCallback(ResourceDepotController controller, Controller.ControllerCallbacks listener) {
        super(listener);
        this.controller = controller;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback == null || controller.updateListener == null) {
            return;
        }
        controller.updateListener.onHoldingResult(null, result);
    }
}
