/*
 * Fetches inventory data for the InventoryFragment one tab at a time. Tab 0 loads the inventory
 * and tab 1 loads items, each through the asynchronous service with a ServiceCallback given the
 * tab number. Any other tab number starts no request.
 */
package app.inventory;

import app.mvc.controller.ViewBaseController;

import inventory.InventoryFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.inventory.InventoryAsyncService;

public final class InventoryLoader extends ViewBaseController<InventoryFragment> {
    public InventoryLoader() {
        super(InventoryFragment.class);
    }

    @Override
    public final void loadTab(int tab) {
        if (tab == 0) {
            AsyncServiceFactory.createAsyncService(InventoryAsyncService.class, new ServiceCallback(0)).loadInventory();
        } else if (tab == 1) {
            AsyncServiceFactory.createAsyncService(InventoryAsyncService.class, new ServiceCallback(1)).loadItems();
        }
    }
}
