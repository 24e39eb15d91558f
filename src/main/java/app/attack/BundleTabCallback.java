/*
 * Opens MissionsViewFragment with an asynchronous service result, after selecting tab 1 in the
 * bundle given at construction. Nothing is written or navigated when the inherited navigation
 * callback is null.
 */
package app.attack;

import android.os.Bundle;

import java.io.Serializable;

import missions.MissionsViewFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class BundleTabCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public BundleTabCallback(Bundle bundle, ControllerCallbacks listener) {
        super(listener);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Writes into the caller's bundle, so any earlier arg_selected_tab value is
            // overwritten, and the change is visible to anyone else holding that bundle.
            bundle.putInt("arg_selected_tab", 1);
            callback.onNavigate(new NavigationRequest<>(MissionsViewFragment.class, result, bundle));
        }
    }
}
