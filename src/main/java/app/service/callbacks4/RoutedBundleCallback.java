/*
 * Delivers a service result to the owning ServiceController's update listener together with the
 * Bundle fixed at construction, without reading or changing either.
 */
package app.service.callbacks4;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class RoutedBundleCallback extends AbstractAsyncServiceCallback {
    public final ServiceController owner;
    public final Bundle bundle;

    public RoutedBundleCallback(ServiceController owner, Controller.ControllerCallbacks callback, Bundle bundle) {
        super(callback);

        this.owner = owner;
        this.bundle = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        // owner.updateListener is dereferenced without a check and must be set before the result
        // arrives.
        owner.updateListener.onUpdate(bundle, entity);
    }
}
