/*
 * Forwards each service result, with null parameters, to the owning SystemController's
 * updateListener, but only while the inherited callback is non-null.
 */
package app.callback;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class OwnerForwardCallback extends AbstractAsyncServiceCallback {

    public final SystemController owner;

    public OwnerForwardCallback(SystemController owner, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.owner = owner;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The check uses callback, yet the result is delivered to owner.updateListener instead.
        if (callback != null) {
            owner.updateListener.onHoldingResult(null, result);
        }
    }
}
