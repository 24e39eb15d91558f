/*
 * Update service callback that passes the controller callbacks and a holding-result listener
 * straight to its base class, adding no behaviour.
 */
package fybercontrol;

import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.UpdateAsyncServiceCallback;

public final class UpdateCallback extends UpdateAsyncServiceCallback {

    public UpdateCallback(Controller.ControllerCallbacks callback, MapHoldingsController.HoldingResultListener updateListener) {
        super(callback, updateListener);
    }

}
