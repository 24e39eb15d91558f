/*
 * Wraps a destroy-rally-point service result in a view descriptor for the rally point destruction
 * dialog and passes it to the owning controller's update listener. No Bundle goes with it.
 */
package ui;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.ViewDescriptor;
import app.map.destroy.DestroyRallyPointDialog;
import app.dialog3.MapHoldingsController;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyRallyPointEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DestroyRallyPointCallback extends AbstractAsyncServiceCallback {
    public final ServiceController owner;

    public DestroyRallyPointCallback(ServiceController serviceController, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.owner = serviceController;
    }

    @Override // org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
    public final <E extends Serializable> void onServiceResult(E result) {
        MapHoldingsController.HoldingResultListener holdingResultListener = this.owner.updateListener;
        // A missing listener or a null result ends the call silently, so no dialog is described;
        // the inherited callback is not consulted in this method.
        if (holdingResultListener == null || result == null) {
            return;
        }
        // A non-null result that is not a DestroyRallyPointEntity makes this cast throw
        // ClassCastException.
        holdingResultListener.onHoldingResult(null, new ViewDescriptor(DestroyRallyPointDialog.class, (DestroyRallyPointEntity) result, null));
    }
}
