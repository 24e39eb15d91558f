/*
 * Forwards a service result to the owning ProfileHandler's update listener with no bundle, so the
 * listener gets only the data.
 */
package alliancemembers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.dialog3.MapHoldingsController.HoldingResultListener;

public final class BoundHandlerCallback extends AbstractAsyncServiceCallback {
    public final ProfileHandler parent;

    public BoundHandlerCallback(ProfileHandler profileHandler, ControllerCallbacks parent2) {
        super(parent2);
        this.parent = profileHandler;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // The listener is read when the result arrives, not at construction, so a listener set or
        // cleared later takes effect; when it is null the result is dropped.
        HoldingResultListener holdingResultListener = this.parent.updateListener;
        if (holdingResultListener != null) {
            holdingResultListener.onHoldingResult(null, e);
        }
    }
}
