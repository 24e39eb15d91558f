/*
 * Passes a non-null service result to the owning controller's update listener. It then calls
 * showActionDialog(null, null) on that controller's dialog, which it treats as a
 * DialogHostFragment.
 */
package ui;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.dialog3.MapHoldingsController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.DialogHostFragment;

public final class ViewForwardingCallback extends AbstractAsyncServiceCallback {
    public final ServiceController owner;

    public ViewForwardingCallback(ServiceController serviceController, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.owner = serviceController;
    }

    @Override // org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
    public final <E extends Serializable> void onServiceResult(E result) {
        ServiceController serviceController = this.owner;
        MapHoldingsController.HoldingResultListener holdingResultListener = serviceController.updateListener;
        // Both steps are skipped when the listener or the result is null; the inherited callback
        // is never checked here. If the controller's dialog is not a DialogHostFragment, the later
        // cast throws ClassCastException after the listener has already been called.
        if (holdingResultListener == null || result == null) {
            return;
        }
        // Deliver first, then dismiss the host's dialogs, so the listener sees the result while
        // the dialog is still up.
        holdingResultListener.onHoldingResult(null, result);
        ((DialogHostFragment) serviceController.dialog).showActionDialog(null, null);
    }
}
