package app.talrivel;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Forwards a military report result to the controller's listener with a null bundle.
 */
public final class RalleNexRelayCallback extends AbstractAsyncServiceCallback {
    public final RalleNexController owner;

    public RalleNexRelayCallback(RalleNexController controller, ControllerCallbacks callbacks) {
        super(callbacks);
        this.owner = controller;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Nothing is forwarded once the callbacks are gone.
        if (callback != null) {
            owner.updateListener.onHoldingResult(null, result);
        }
    }
}
