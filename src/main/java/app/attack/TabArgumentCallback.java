/*
 * Opens MissionsViewFragment with an asynchronous service result after setting arg_selected_tab to
 * 1 in the bundle given at construction; it behaves like BundleTabCallback.
 */
package app.attack;

import android.os.Bundle;

import java.io.Serializable;

import missions.MissionsViewFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TabArgumentCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public TabArgumentCallback(Bundle bundle, ControllerCallbacks listener) {
        super(listener);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Writes only when navigation will happen, and overwrites any earlier tab choice in
            // the shared bundle.
            bundle.putInt("arg_selected_tab", 1);
            callback.onNavigate(new NavigationRequest<>(MissionsViewFragment.class, result, bundle));
        }
    }
}
