/*
 * Hands a service result to the holder's updateListener together with a Bundle whose "userId"
 * entry holds the id given at construction.
 */
package servicecallbacks2;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class UserResultCallback extends AbstractAsyncServiceCallback {
    public final ServiceHolder holder;
    public final int userId;

    public UserResultCallback(ServiceHolder controller, Controller.ControllerCallbacks callbacks, int userId) {
        super(callbacks);
        this.holder = controller;
        this.userId = userId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        Bundle arg = new Bundle();
        arg.putInt("userId", this.userId);
        // The listener is not null-checked, so a missing updateListener makes this throw
        // NullPointerException.
        this.holder.updateListener.onHoldingResult(arg, result);
    }
}
