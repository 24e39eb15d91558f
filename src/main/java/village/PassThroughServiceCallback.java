/*
 * Passes a service result on to the VillageController's updateListener with null arguments, only
 * when the inherited controller callback is set; without it nothing is forwarded.
 */
package village;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PassThroughServiceCallback extends AbstractAsyncServiceCallback {
    public final VillageController presenter;

    public PassThroughServiceCallback(VillageController presenter, Controller.ControllerCallbacks requestCallback) {
        super(requestCallback);
        this.presenter = presenter;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            this.presenter.updateListener.onHoldingResult(null, result);
        }
    }
}
