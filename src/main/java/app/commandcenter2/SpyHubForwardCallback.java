/*
 * Forwards a service result to a SpyController's update listener, with null arguments.
 */
package app.commandcenter2;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SpyHubForwardCallback extends AbstractAsyncServiceCallback {
    public final SpyController reportController;

    public SpyHubForwardCallback(SpyController spyController, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.reportController = spyController;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        // The forward depends on the inherited callback being set, even though the result goes to
        // reportController's listener rather than to that callback.
        if (callback != null) {
            this.reportController.updateListener.onHoldingResult(null, model);
        }
    }
}
