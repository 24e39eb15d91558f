/*
 * Turns a service result into a navigation request for the InventoryFragment, with the result as
 * the fragment's model. Nothing happens when the inherited callback is null.
 */
package app.inventory;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import inventory.InventoryFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TabResultCallback extends AbstractAsyncServiceCallback {
    public TabResultCallback(ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E serializable) {
        if (callback != null) {
            // No Bundle is attached, so the fragment gets no extra arguments.
            NavigationRequest request = new NavigationRequest<>(InventoryFragment.class, serializable, null);
            callback.onNavigate(request);
        }
    }
}
