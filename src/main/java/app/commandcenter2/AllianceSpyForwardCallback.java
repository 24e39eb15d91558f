/*
 * Hands a service result to a SpyReportController's update listener, paired with a one-entry
 * bundle that carries the alliance id captured at construction.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceSpyForwardCallback extends AbstractAsyncServiceCallback {
    public final SpyReportController spyController;
    public final int allianceId;

    public AllianceSpyForwardCallback(SpyReportController spyReportController, Controller.ControllerCallbacks controllerCallbacks, int allianceId) {
        super(controllerCallbacks);
        this.spyController = spyReportController;
        this.allianceId = allianceId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        Bundle b = new Bundle();
        b.putInt("allianceId", this.allianceId);
        // Forwarding happens even when the inherited callback is null; only spyController and its
        // updateListener need to be set.
        this.spyController.updateListener.onHoldingResult(b, model);
    }
}
