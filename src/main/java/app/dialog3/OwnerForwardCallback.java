/*
 * Passes a service result unchanged, with a null bundle, to the holdings result listener.
 */
package app.dialog3;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class OwnerForwardCallback extends AbstractAsyncServiceCallback {

    public final MapHoldingsController holdings;

    public OwnerForwardCallback(MapHoldingsController holdings, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.holdings = holdings;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // Runs only when both the controller callbacks and the result listener are set, and a null
        // entity is still passed on.
        if (callback != null && holdings.resultListener != null) {
            holdings.resultListener.onHoldingResult(null, entity);
        }
    }
}
