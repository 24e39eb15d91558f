/*
 * Forwards a service result to the owner's holding-result listener with a bundle holding the
 * constructor's user id and a fromAllianceMembers flag.
 */
package servicecallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class UserScopedCallback extends AbstractAsyncServiceCallback {

    public final CallbackOwner controller;
    public final int userId;

    public UserScopedCallback(CallbackOwner controller,
                              Controller.ControllerCallbacks callback, int userId) {
        super(callback);
        this.controller = controller;
        this.userId = userId;
    }

    public <E extends Serializable> void onServiceResult(
            E result) {
        // The flag is always true here; the bundle is built and sent only when controller
        // callbacks are set, though the callbacks themselves are not used.
        if (this.callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("userId", this.userId);
            bundle.putBoolean("fromAllianceMembers", true);
            controller.updateListener.onHoldingResult(
                    bundle, result);
        }
    }
}
