/*
 * Forwards a service result to the updateListener of its MessagesPrivateController, with null
 * arguments, while the inherited callback is set.
 */
package app.callbacks.messages;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MessagesSearchCallback extends AbstractAsyncServiceCallback {
    public final MessagesPrivateController controller;

    public MessagesSearchCallback(MessagesPrivateController controller, ControllerCallbacks callback) {
        super(callback);
        this.controller = controller;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // The listener is read from the controller when the result arrives.
            controller.updateListener.onHoldingResult(null, entity);
        }
    }
}
