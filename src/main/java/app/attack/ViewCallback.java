/*
 * Navigates to MissionsViewFragment with an asynchronous service result and the bundle given at
 * construction, without changing it; it does nothing when the inherited callback is null.
 */
package app.attack;

import android.os.Bundle;

import java.io.Serializable;

import missions.MissionsViewFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ViewCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public ViewCallback(Bundle bundle, ControllerCallbacks listener) {
        super(listener);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // No cast is applied, so whatever the service returned, null included, is handed to
            // the missions screen.
            callback.onNavigate(new NavigationRequest<>(MissionsViewFragment.class, result, bundle));
        }
    }
}
