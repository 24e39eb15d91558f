/*
 * Forwards a service result to the holder's updateListener with no Bundle argument when a listener
 * is set, and otherwise drops the result.
 */
package servicecallbacks2;

import java.io.Serializable;

import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ChainedResultCallback extends AbstractAsyncServiceCallback {
    public final ServiceHolder holder;

    public ChainedResultCallback(ServiceHolder controller, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.holder = controller;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Reading the listener once into a local keeps the null check and the call on the same
        // reference.
        MapHoldingsController.HoldingResultListener listener = this.holder.updateListener;
        if (listener != null) {
            listener.onHoldingResult(null, result);
        }
    }
}
