/*
 * Delivers a service result, with a null Bundle, to the updateListener of a RelocationHolder. When
 * no listener is set, nothing happens.
 */
package servicecallbacks2;

import java.io.Serializable;

import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class RelocationResultCallback extends AbstractAsyncServiceCallback {
    public final RelocationHolder holder;

    public RelocationResultCallback(RelocationHolder controller, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.holder = controller;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Taking the listener into a local once means the checked reference is the one that gets
        // called.
        MapHoldingsController.HoldingResultListener listener = this.holder.updateListener;
        if (listener != null) {
            listener.onHoldingResult(null, result);
        }
    }
}
