/*
 * Forwards each service result to a SpyReportLauncher's update listener, with no bundle.
 */
package app.commandcenter2;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SpyHubDelegateCallback extends AbstractAsyncServiceCallback {
    public final SpyReportLauncher allianceController;

    public SpyHubDelegateCallback(SpyReportLauncher allianceSpyController, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.allianceController = allianceSpyController;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        // Unlike AllianceForwardCallback, which targets the same launcher type, no alliance id is
        // attached, and the inherited callback is not checked.
        this.allianceController.updateListener.onHoldingResult(null, model);
    }
}
