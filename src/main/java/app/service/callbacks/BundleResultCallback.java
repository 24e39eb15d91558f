/*
 * Turns a service result into a navigation request to MissionsViewFragment, carrying the result
 * and the bundle given at construction. Nothing happens when the callbacks object is null.
 */
package app.service.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import missions.MissionsViewFragment;

public final class BundleResultCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public BundleResultCallback(Bundle bundle, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.bundle = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            callback.onNavigate(new NavigationRequest<>(MissionsViewFragment.class, result, bundle));
        }
    }
}
