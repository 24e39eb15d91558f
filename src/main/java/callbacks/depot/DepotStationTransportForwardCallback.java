package callbacks.depot;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * The Class DepotStationTransportForwardCallback.
 */
public final class DepotStationTransportForwardCallback extends
        AbstractAsyncServiceCallback {

    /** The args. */
    public final Bundle args;

    /** The controller. */
    public final DepotStationTransportController controller;

    /**
     * Instantiates a new depot station transport forward callback.
     * 
     * @param controller2
     *            the controller
     * @param callback
     *            the callback
     * @param args
     *            the args
     */
    public DepotStationTransportForwardCallback(
            DepotStationTransportController controller2,
            Controller.ControllerCallbacks callback, Bundle args) {
        super(callback);
        controller = controller2;
        this.args = args;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // There is no null check on updateListener here, so it must be set before the result
        // arrives.
        controller.updateListener.onHoldingResult(args, e);
    }
}
