/*
 * Hands a service result back to an AttackStep2Loader instead of navigating. onServiceResult
 * passes the stored extras and the raw result to that loader's updateListener.onHoldingResult.
 */
package app.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class BundleForwardCallback extends AbstractAsyncServiceCallback {
    public final AttackStep2Loader controller;
    public final Bundle extras;

    public BundleForwardCallback(AttackStep2Loader controller, Controller.ControllerCallbacks callback,
                                 Bundle extras) {
        super(callback);
        this.controller = controller;
        this.extras = extras;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The inherited callback is not consulted here, so only the loader's listener sees the
        // result.
        controller.updateListener.onHoldingResult(extras, result);
    }
}
