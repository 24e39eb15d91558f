/*
 * Hands an asynchronous service result to the update listener of the given PushSettingsController,
 * together with a new bundle holding the user id under the key "userId".
 */
package app.callback.settings;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class UserIdForwardCallback extends AbstractAsyncServiceCallback {
    public final PushSettingsController controller;
    public final int userId;

    public UserIdForwardCallback(PushSettingsController controller, Controller.ControllerCallbacks listener, int userId) {
        super(listener);
        this.controller = controller;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The null check covers only the inherited callback; the controller's update listener is
        // called without a check, so it must be set before a result arrives.
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("userId", userId);
            controller.updateListener.onHoldingResult(bundle, result);
        }
    }
}
