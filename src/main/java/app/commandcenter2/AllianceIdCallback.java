/*
 * Service callback that hands a result back to an EspionageController2 together with the alliance
 * id it was built for. Each result goes to the owner's updateListener, whether or not controller
 * callbacks were given.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceIdCallback extends AbstractAsyncServiceCallback {
    public final EspionageController2 owner;
    public final int allianceId;

    public AllianceIdCallback(EspionageController2 owner, Controller.ControllerCallbacks callbacks, int allianceId) {
        super(callbacks);
        this.owner = owner;
        this.allianceId = allianceId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // A fresh bundle per result holds the id under "allianceId", so repeated results never
        // share a bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("allianceId", allianceId);
        owner.updateListener.onHoldingResult(bundle, result);
    }
}
