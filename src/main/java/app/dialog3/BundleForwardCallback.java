/*
 * Passes any service result straight to the MapHoldingsController result listener without wrapping
 * it in a view descriptor.
 */
package app.dialog3;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import app.mvc.controller.Controller;

public final class BundleForwardCallback extends AbstractAsyncServiceCallback {

    public final MapHoldingsController holdings;

    public BundleForwardCallback(MapHoldingsController holdings, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.holdings = holdings;
    }
    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // Without a holdings listener the result is dropped.
        if (holdings.resultListener != null) {
            // Always passes a new empty Bundle rather than null, so the listener can read from it
            // without a null check; the controller callbacks are not consulted.
            holdings.resultListener.onHoldingResult(new Bundle(), entity);
        }
    }
}
