/*
 * A service callback that forwards whatever the service returns to the controller's navigation, so
 * the fragment must handle the result's type itself.
 */
package app.service.callbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.greatpeople.select.WorldBossFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

/**
 * Opens WorldBossFragment with the raw result and no arguments.
 */
public final class WorldBossRankCallback extends AbstractAsyncServiceCallback {
    public WorldBossRankCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The second condition repeats the first.
        if (callback != null && callback != null) {
            // When the callback is null, the result is dropped and no navigation request is made.
            callback.onNavigate(new NavigationRequest<>(WorldBossFragment.class, result, null));
        }
    }
}
