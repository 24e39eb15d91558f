/*
 * Opens MissionsViewFragment with an asynchronous service result and the unchanged bundle given at
 * construction. When the inherited navigation callback is null, nothing happens.
 */
package app.attack;

import android.os.Bundle;

import java.io.Serializable;

import missions.MissionsViewFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ViewBundleCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public ViewBundleCallback(Bundle bundle, ControllerCallbacks listener) {
        super(listener);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The result is passed on without a cast, so any Serializable, or null, reaches the
            // missions screen unchecked.
            callback.onNavigate(new NavigationRequest<>(MissionsViewFragment.class, result, bundle));
        }
    }
}
