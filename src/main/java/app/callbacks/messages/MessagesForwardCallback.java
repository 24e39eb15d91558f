/*
 * Forwards a service result to the updateListener of its MessagesPrivateController, with null
 * arguments.
 */
package app.callbacks.messages;

import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MessagesForwardCallback extends AbstractAsyncServiceCallback {
    public final MessagesPrivateController controller;

    public MessagesForwardCallback(MessagesPrivateController controller, ControllerCallbacks callback) {
        super(callback);
        this.controller = controller;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        // The guard is on the listener itself, read at result time, not on the inherited callback.
        // A null listener drops the result.
        MapHoldingsController.HoldingResultListener listener = this.controller.updateListener;
        if (listener != null) {
            listener.onHoldingResult(null, entity);
        }
    }
}
