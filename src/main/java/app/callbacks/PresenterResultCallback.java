/*
 * Passes service results to the held MapSearchController's updateListener, a
 * MapHoldingsController.HoldingResultListener, with null arguments.
 */
package app.callbacks;

import app.mvc.controller.Controller;

import app.dialog3.MapHoldingsController;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PresenterResultCallback extends AbstractAsyncServiceCallback {
    public final MapSearchController presenter;

    public PresenterResultCallback(MapSearchController presenter, Controller.ControllerCallbacks requestCallback) {
        super(requestCallback);
        this.presenter = presenter;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The listener is read once and checked, so a result that arrives while no listener is set
        // is dropped.
        MapHoldingsController.HoldingResultListener updateListener = this.presenter.updateListener;
        if (updateListener != null) {
            updateListener.onHoldingResult(null, result);
        }
    }
}
