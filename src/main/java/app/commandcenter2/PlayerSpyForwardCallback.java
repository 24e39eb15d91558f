/*
 * Forwards a service result to a CastleSpyController's update listener, with a new bundle holding
 * the user id given at construction.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PlayerSpyForwardCallback extends AbstractAsyncServiceCallback {
    public final CastleSpyController castleController;
    public final int userId;

    public PlayerSpyForwardCallback(CastleSpyController castleSpyController, Controller.ControllerCallbacks controllerCallbacks, int userId) {
        super(controllerCallbacks);
        this.castleController = castleSpyController;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        Bundle bundle = new Bundle();
        // Uses the same userId key as PlayerEspionageCallback, but the receiver is a
        // CastleSpyController; castleController must be non-null when a result arrives.
        bundle.putInt("userId", this.userId);
        this.castleController.updateListener.onHoldingResult(bundle, model);
    }
}
