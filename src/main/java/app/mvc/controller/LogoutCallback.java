/*
 * Passes the logout service result to an optional HoldingResultListener with null arguments; with
 * no listener the result is dropped and nothing navigates.
 */
package app.mvc.controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.dialog3.MapHoldingsController.HoldingResultListener;

public final class LogoutCallback extends AbstractAsyncServiceCallback {
    /**
     * May be null; it is checked on each result.
     */
    public final HoldingResultListener resultListener;

    public LogoutCallback(Controller.ControllerCallbacks listener, HoldingResultListener resultListener) {
        super(listener);
        this.resultListener = resultListener;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E data) {
        if (resultListener != null) {
            resultListener.onHoldingResult(null, data);
        }
    }
}
