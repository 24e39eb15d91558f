/*
 * Passes a service result to the owning controller's updateListener. A bundle carries the user id
 * given at construction.
 */
package commandcenter;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class UserIdCallback extends AbstractAsyncServiceCallback {
    public final CommandCenterDefaultCallback owner;
    public final int userId;

    public UserIdCallback(CommandCenterDefaultCallback ccdc, Controller.ControllerCallbacks controllerCallbacks, int userId1) {
        super(controllerCallbacks);
        this.owner = ccdc;
        this.userId = userId1;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // A new bundle is made for each result. The user id is put under the key userId, and
        // delivery does not depend on any controller callback.
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        owner.updateListener.onHoldingResult(bundle, result);
    }
}
