/*
 * Forwards an asynchronous service result to the holding-result listener of a RelayHolder, without
 * any navigation.
 */
package app.service.relay;

import app.dialog3.MapHoldingsController.HoldingResultListener;
import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ResultRelay extends AbstractAsyncServiceCallback {
    public final RelayHolder target;

    public ResultRelay(RelayHolder target, ControllerCallbacks cb) {
        super(cb);
        this.target = target;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The listener is read when the result arrives, not at construction, so a later change on
        // target still applies; a null listener drops the result silently.
        HoldingResultListener listener = target.updateListener;
        if (listener != null) {
            // The first argument is always null here, and no null check on the inherited callback
            // is made before this call.
            listener.onHoldingResult(null, result);
        }
    }
}
