/*
 * Navigates to InventoryChestTabView with the result cast to InventoryChestTabEntity and no
 * extras, provided controller callbacks were given.
 */
package app.callback;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import inventory.InventoryChestTabView;

import org.pelrirel.android.v6.mvc.entity.inventory.InventoryChestTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class InventoryChestCallback extends AbstractAsyncServiceCallback {
    public InventoryChestCallback(Controller.ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E data) {
        // The request is built and the cast checked before the null test. A wrong entity type
        // therefore throws even when there are no callbacks.
        NavigationRequest message = new NavigationRequest<>(
                InventoryChestTabView.class, (InventoryChestTabEntity) data, null);
        if (callback != null) {
            callback.onNavigate(message);
        }
    }
}
