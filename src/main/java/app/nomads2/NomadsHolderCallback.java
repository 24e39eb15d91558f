/*
 * Passes each nomads service result, with null extras, to the updateListener of the
 * NomadsRankingController supplied at construction. The listener argument goes only to the
 * superclass.
 */
package app.nomads2;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class NomadsHolderCallback extends AbstractAsyncServiceCallback {
    public final NomadsRankingController controller;

    public NomadsHolderCallback(final NomadsRankingController controller, ControllerCallbacks callback) {
        super(callback);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        controller.updateListener.onHoldingResult(null, result);
    }
}
