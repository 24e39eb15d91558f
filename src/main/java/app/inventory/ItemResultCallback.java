/*
 * Navigates to the InventoryFragment with the service result as its model and no Bundle, provided
 * the inherited callback is non-null. Otherwise the result is dropped.
 */
package app.inventory;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import inventory.InventoryFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ItemResultCallback extends AbstractAsyncServiceCallback {
    public ItemResultCallback(ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E serializable) {
        if (callback != null) {
            // The result is neither checked nor cast, so any entity is handed to the fragment.
            NavigationRequest request = new NavigationRequest<>(InventoryFragment.class, serializable, null);
            callback.onNavigate(request);
        }
    }
}
