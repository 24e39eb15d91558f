/*
 * Passes each service result to a SpyReportLauncher's update listener, along with a bundle naming
 * the alliance. It does not check whether a controller callback is attached.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceForwardCallback extends AbstractAsyncServiceCallback {
    public final SpyReportLauncher allianceController;
    public final int allianceId;

    public AllianceForwardCallback(SpyReportLauncher allianceSpyController, Controller.ControllerCallbacks controllerCallbacks, int allianceId) {
        super(controllerCallbacks);
        this.allianceController = allianceSpyController;
        this.allianceId = allianceId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        Bundle bundle = new Bundle();
        // The allianceId key is the same one AllianceEspionageCallback and
        // AllianceSpyForwardCallback write, so receivers read the id the same way.
        bundle.putInt("allianceId", this.allianceId);
        this.allianceController.updateListener.onHoldingResult(bundle, model);
    }
}
