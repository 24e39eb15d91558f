/*
 * Forwards an async service result, together with an optional Bundle captured at construction, to
 * a MapHoldingsController.HoldingResultListener.
 */
package org.pelrirel.android.v6.mvc.service;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.dialog3.MapHoldingsController;

import java.io.Serializable;

public class UpdateAsyncServiceCallback extends AbstractAsyncServiceCallback {

    private final Bundle params;
    protected MapHoldingsController.HoldingResultListener updateListener;
    protected Controller.ControllerCallbacks callback;

    public UpdateAsyncServiceCallback(Controller.ControllerCallbacks callback, MapHoldingsController.HoldingResultListener listener) {
        // Delegates with null params, so the listener later receives a null Bundle.
        this(callback, listener, null);
    }

    public UpdateAsyncServiceCallback(Controller.ControllerCallbacks callback, MapHoldingsController.HoldingResultListener listener, Bundle params) {
        // The controller callbacks are handed to the superclass constructor.
        super(callback);
        updateListener = listener;
        this.params = params;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // With no listener the result is dropped; otherwise the stored Bundle is passed back
        // unchanged alongside the result.
        if (updateListener != null) {
            updateListener.onHoldingResult(params, result);
        }
    }
}
