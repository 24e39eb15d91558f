/*
 * Forwards each service result, with null parameters, to the owning ProfileController's
 * updateListener, but only while the inherited callback is set.
 */
package app.callback;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class OwnerCallback extends AbstractAsyncServiceCallback {

    public final ProfileController owner;

    public OwnerCallback(ProfileController owner, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.owner = owner;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Callback only gates the call. The result goes to the owner's updateListener, not to
        // callback.
        if (callback != null) {
            owner.updateListener.onHoldingResult(null, result);
        }
    }
}
