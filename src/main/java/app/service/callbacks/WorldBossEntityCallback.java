/*
 * Opens WorldBossFragment with the service result as its model and no arguments bundle, provided
 * controller callbacks are present.
 */
package app.service.callbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.greatpeople.select.WorldBossFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class WorldBossEntityCallback extends AbstractAsyncServiceCallback {
    public WorldBossEntityCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The result must be a WorldBossEntity; any other type makes the cast throw
            // ClassCastException.
            callback.onNavigate(new NavigationRequest<>(WorldBossFragment.class, (WorldBossEntity)result, null));
        }
    }
}
