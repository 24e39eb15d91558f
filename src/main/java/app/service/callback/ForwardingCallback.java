/*
 * Passes each service result to the WarsCallbackTarget's update listener, with no extras Bundle.
 */
package app.service.callback;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ForwardingCallback extends AbstractAsyncServiceCallback {
    public final WarsCallbackTarget target;

    public ForwardingCallback(WarsCallbackTarget warsCallbackTarget, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.target = warsCallbackTarget;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        Controller.ControllerCallbacks controllerCallbacks = this.callback;
        // The result is forwarded only when the controller callbacks are present; otherwise it is
        // dropped.
        if (controllerCallbacks != null && controllerCallbacks != null) {
            this.target.updateListener.onHoldingResult(null, result);
        }
    }
}
