/*
 * Passes a service result, with a null Bundle, straight to the holder's updateListener.
 */
package servicecallbacks2;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DirectResultCallback extends AbstractAsyncServiceCallback {
    public final ServiceHolder holder;

    public DirectResultCallback(ServiceHolder controller, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.holder = controller;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // There is no null check here: the holder must have an updateListener when the result
        // arrives, or this throws NullPointerException.
        this.holder.updateListener.onHoldingResult(null, result);
    }
}
