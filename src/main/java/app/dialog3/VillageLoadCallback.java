/*
 * Navigates to VillageView with the loaded VillageEntity as the view's data and no argument
 * bundle.
 */
package app.dialog3;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import app.village2.VillageView;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Callback for loading result
 */
public final class VillageLoadCallback extends AbstractAsyncServiceCallback {

    public VillageLoadCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // When the controller callbacks are null, the result is dropped and no navigation happens.
        if (callback != null) {
            NavigationRequest<VillageEntity> request = new NavigationRequest<>(VillageView.class, (VillageEntity)entity, null);
            callback.onNavigate(request);
        }
    }
}
