/*
 * Sends a service result to the owning ServiceController's update listener with a new Bundle that
 * carries the user id captured at construction, under the key userId.
 */
package app.service.callbacks4;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class UserIdResultCallback extends AbstractAsyncServiceCallback {
    public final ServiceController owner;
    public final int userId;

    public UserIdResultCallback(ServiceController owner, Controller.ControllerCallbacks callback, int userId) {
        super(callback);

        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);

        // Neither owner nor its updateListener is checked for null, so both must be set by the
        // time the result arrives.
        owner.updateListener.onUpdate(bundle, entity);
    }
}
