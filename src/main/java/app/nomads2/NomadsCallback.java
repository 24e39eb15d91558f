/*
 * Passes each nomads service result, with null extras, straight to the updateListener of the
 * NomadsSpecialRankingController given at construction. The controller-callbacks listener is only
 * handed to the superclass.
 */
package app.nomads2;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class NomadsCallback extends AbstractAsyncServiceCallback {
    public final NomadsSpecialRankingController controller;

    public NomadsCallback(final NomadsSpecialRankingController controller, ControllerCallbacks callback) {
        super(callback);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        controller.updateListener.onHoldingResult(null, result);
    }
}
