/*
 * Hands an asynchronous service result to the update listener of the given HoldingsDialog instead
 * of navigating. The extras field is set to null in the constructor, so the listener always
 * receives a null bundle with the result.
 */
package app.callback.settings;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ControllerForwardCallback extends AbstractAsyncServiceCallback {
    public final HoldingsDialog controller;
    public final Bundle extras;

    public ControllerForwardCallback(HoldingsDialog controller, Controller.ControllerCallbacks listener) {
        super(listener);
        this.controller = controller;
        extras = null;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // With no listener on the dialog the result is discarded.
        if (controller.updateListener != null) {
            controller.updateListener.onHoldingResult(extras, result);
        }
    }
}
