/*
 * Forwards each service result to the held VillageController's updateListener with null arguments,
 * provided the inherited controller callback is non-null; otherwise the result is ignored.
 */
package village;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ForwardingServiceCallback extends AbstractAsyncServiceCallback {
    public final VillageController presenter;

    public ForwardingServiceCallback(VillageController presenter, Controller.ControllerCallbacks requestCallback) {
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
