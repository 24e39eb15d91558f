/*
 * Loads the inventory through the asynchronous inventory service. The result is handed, with a
 * null Bundle, to this controller's update listener.
 */
package app.inventory;

import app.mvc.controller.BaseController;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.inventory.InventoryAsyncService;

public final class InventoryController extends BaseController {
    public final void loadInventory() {
        // The anonymous callback is built with the controller's listener and reaches
        // updateListener through the enclosing instance.
        AsyncServiceFactory.createAsyncService(InventoryAsyncService.class, new AbstractAsyncServiceCallback(listener) {
            @Override
            public final <E extends Serializable> void onServiceResult(E serializable) {
                updateListener.onHoldingResult(null, serializable);
            }
        }).loadInventory();
    }
}
