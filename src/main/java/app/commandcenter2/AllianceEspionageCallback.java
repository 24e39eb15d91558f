/*
 * Relays an async service result to an AllianceEspionageController's update listener. It tags the
 * result with the alliance the request was for, so the receiver can tell results for different
 * alliances apart.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceEspionageCallback extends AbstractAsyncServiceCallback {
    public final AllianceEspionageController allianceController;
    public final int allianceId;

    public AllianceEspionageCallback(AllianceEspionageController allianceEspionageController, Controller.ControllerCallbacks controllerCallbacks, int allianceId) {
        super(controllerCallbacks);
        this.allianceController = allianceEspionageController;
        this.allianceId = allianceId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        Bundle bundle = new Bundle();
        // A new bundle is built for every result, so it holds only this callback's alliance id,
        // and forwarding runs whether or not a controller callback is attached.
        bundle.putInt("allianceId", this.allianceId);
        this.allianceController.updateListener.onHoldingResult(bundle, model);
    }
}
