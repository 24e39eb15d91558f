/*
 * Hands a service result to the owning ServiceController's update listener with a null Bundle, so
 * no extra arguments go with the entity.
 */
package app.service.callbacks4;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class OwnerResultCallback extends AbstractAsyncServiceCallback {
    public final ServiceController owner;

    public OwnerResultCallback(ServiceController owner, Controller.ControllerCallbacks callback) {
        super(callback);

        this.owner = owner;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        // updateListener is called unguarded, so it must be set before the result arrives.
        owner.updateListener.onUpdate(null, entity);
    }
}
