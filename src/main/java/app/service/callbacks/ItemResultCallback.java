/*
 * Navigates to MissionsViewFragment with the service result and the bundle given at construction.
 * The result is skipped when no callbacks object was supplied.
 */
package app.service.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import missions.MissionsViewFragment;

public final class ItemResultCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public ItemResultCallback(Bundle bundle, Controller.ControllerCallbacks callbacks) {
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
