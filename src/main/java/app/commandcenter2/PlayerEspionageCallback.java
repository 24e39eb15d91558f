/*
 * Hands a service result to an EspionageController2's update listener, together with a bundle
 * carrying the user id fixed at construction.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PlayerEspionageCallback extends AbstractAsyncServiceCallback {
    public final EspionageController2 espionageController;
    public final int userId;

    public PlayerEspionageCallback(EspionageController2 espionageController2, Controller.ControllerCallbacks controllerCallbacks, int userId) {
        super(controllerCallbacks);
        this.espionageController = espionageController2;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        Bundle bundle = new Bundle();
        bundle.putInt("userId", this.userId);
        // Runs whether or not the inherited callback is set; the userId key matches the one
        // PlayerSpyForwardCallback writes.
        this.espionageController.updateListener.onHoldingResult(bundle, model);
    }
}
