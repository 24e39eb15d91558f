/*
 * Hands a service result straight to the updateListener of the GdprController it was built with,
 * with null Bundle arguments.
 */
package app.callbacks.gdpr;

import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SettingsForwardCallback extends AbstractAsyncServiceCallback {
    public final GdprController controller;

    public SettingsForwardCallback(GdprController controller, ControllerCallbacks callback) {
        super(callback);
        this.controller = controller;
    }


    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        // The listener is read when the result arrives, not at construction, so a listener set on
        // the controller later is still used. A null listener drops the result.
        MapHoldingsController.HoldingResultListener listener = this.controller.updateListener;
        if (listener != null) {
            listener.onHoldingResult(null, entity);
        }
    }
}
