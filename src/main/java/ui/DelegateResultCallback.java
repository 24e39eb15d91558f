/*
 * Hands the raw service result to the owning map controller's update listener with a null Bundle,
 * instead of navigating.
 */
package ui;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DelegateResultCallback extends AbstractAsyncServiceCallback {
    public final MapController owner;

    public DelegateResultCallback(MapController mapController, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.owner = mapController;
    }

    @Override // org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
    public final <E extends Serializable> void onServiceResult(E result) {
        // Delivery happens only while the inherited callback is non-null, yet the result goes to
        // owner.updateListener, which must also be set at that point.
        if (this.callback != null) {
            this.owner.updateListener.onHoldingResult(null, result);
        }
    }
}
