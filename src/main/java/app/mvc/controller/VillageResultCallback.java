/*
 * Opens VillageView with the loaded VillageEntity and no arguments, clearing the back stack.
 */
package app.mvc.controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.village2.VillageView;

public final class VillageResultCallback extends AbstractAsyncServiceCallback {
    public VillageResultCallback(Controller.ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E data) {
        // Nothing happens without a callback; a result of any other type fails the cast to
        // VillageEntity.
        if (callback != null) {

            NavigationRequest navigationRequest = new NavigationRequest<>(VillageView.class, (VillageEntity) data, null);
            navigationRequest.clearBackStack = true;
            callback.onNavigate(navigationRequest);
        }
    }
}
