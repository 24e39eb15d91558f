/*
 * Delivers nomads service results, with null extras, to the updateListener of the
 * NomadsTabController given at construction.
 */
package app.nomads2;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class NomadsHostRefreshCallback extends AbstractAsyncServiceCallback {
    public final NomadsTabController controller;

    public NomadsHostRefreshCallback(final NomadsTabController controller, ControllerCallbacks callback) {
        super(callback);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The inherited callback acts only as a gate: when it is null the result is discarded and
        // the controller is never touched.
        if (this.callback != null) {
            controller.updateListener.onHoldingResult(null, result);
        }
    }
}
