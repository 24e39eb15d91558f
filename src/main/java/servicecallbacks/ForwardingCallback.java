/*
 * Forwards a service result, with no bundle, to the holding-result listener of the owning
 * CallbackOwner.
 */
package servicecallbacks;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ForwardingCallback extends AbstractAsyncServiceCallback {

    public final CallbackOwner controller;

    public ForwardingCallback(CallbackOwner controller,
                              Controller.ControllerCallbacks callback) {
        super(callback);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(
            E abstractEntity) {

        // The guard tests the controller callbacks, not the listener; once callbacks are set, the
        // owner's update listener must be non-null or this throws NullPointerException.
        if (this.callback != null) {
            controller.updateListener.onHoldingResult(
                    null, abstractEntity);
        }
    }

}
