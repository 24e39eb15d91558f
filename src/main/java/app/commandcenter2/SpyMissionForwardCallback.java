/*
 * Passes each service result straight to a SpyReportController's update listener.
 */
package app.commandcenter2;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SpyMissionForwardCallback extends AbstractAsyncServiceCallback {
    public final SpyReportController spyController;

    public SpyMissionForwardCallback(SpyReportController spyReportController, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.spyController = spyReportController;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        // Attaches no bundle and does not check the inherited callback; SpyMissionSendCallback, by
        // contrast, adds the mission and checks first.
        this.spyController.updateListener.onHoldingResult(null, model);
    }
}
