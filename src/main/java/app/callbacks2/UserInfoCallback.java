/*
 * Passes a service result to the controller's update listener along with a bundle holding the user
 * id under the key userId. The listener is called directly, so controller.updateListener must
 * already be set when the result arrives.
 */
package app.callbacks2;

import android.os.Bundle;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class UserInfoCallback extends AbstractAsyncServiceCallback {

    public final int userId;
    public final ResourceDepotController controller;

    public UserInfoCallback(ResourceDepotController controller, Controller.ControllerCallbacks listener, int userId) {
        super(listener);
        this.controller = controller;
        this.userId = userId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        Bundle arguments = new Bundle();
        arguments.putInt("userId", userId);
        controller.updateListener.onHoldingResult(arguments, result);
    }
}
