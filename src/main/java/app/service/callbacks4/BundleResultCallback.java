/*
 * Passes a service result, along with the Bundle supplied at construction, straight to the owning
 * ServiceController's update listener, without reading or changing either.
 */
package app.service.callbacks4;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class BundleResultCallback extends AbstractAsyncServiceCallback {
    public final ServiceController owner;
    public final Bundle bundle;

    public BundleResultCallback(ServiceController owner, Controller.ControllerCallbacks callback, Bundle bundle) {
        super(callback);

        this.owner = owner;
        this.bundle = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        // owner.updateListener must be non-null by the time the result arrives, since it is called
        // without a check.
        owner.updateListener.onUpdate(bundle, entity);
    }
}
