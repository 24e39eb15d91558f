/*
 * Casts the service result to FoundTerrainsEntity and sends it, with the extras given at
 * construction, as a navigation request through the inherited controller callbacks.
 */
package mapactions;

import android.os.Bundle;

import app.map.colony.FoundTerrainsScreen;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundTerrainsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Navigates to the screen showing the found terrains.
 */
public final class FoundTerrainsCallback extends AbstractAsyncServiceCallback {

    public final Bundle extras;

    public FoundTerrainsCallback(Bundle extras, ControllerCallbacks callback) {
        super(callback);
        this.extras = extras;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        ControllerCallbacks navCallback = this.callback;
        // Without an inherited callback the result is dropped.
        if (navCallback == null) {
            return;
        }
        // Any result that is not a FoundTerrainsEntity throws ClassCastException here; null
        // passes.
        NavigationRequest route = new NavigationRequest<>(FoundTerrainsScreen.class, (FoundTerrainsEntity) result,
                extras);
        navCallback.onNavigate(route);
    }
}
