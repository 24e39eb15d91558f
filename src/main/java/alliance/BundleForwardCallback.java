/*
 * Forwards any service result to the boss tab host fragment. A bundle supplied when the callback
 * is built goes along with it.
 */
package alliance;

import android.os.Bundle;

import java.io.Serializable;

import alliance.boss.tabs.AllianceBossTabHostFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class BundleForwardCallback extends AbstractAsyncServiceCallback {
    /**
     * The same Bundle is handed to every navigation this instance makes, and it may be null.
     */
    public final Bundle bundle;

    public BundleForwardCallback(Bundle b, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.bundle = b;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Class fragmentClass = AllianceBossTabHostFragment.class;
            // The result is not cast, so any Serializable reaches the fragment unchanged.
            callback.onNavigate(new NavigationRequest<>(fragmentClass, result, bundle));
        }
    }
}
