/*
 * Opens the inventory whenever any button of the message dialog is pressed, because the button id
 * is never checked. Items load through the inventory async service. Its callback uses the listener
 * of the view's inventory loader, targets InventoryFragment and carries a bundle that selects tab
 * 1.
 */
package app.village2;

import android.os.Bundle;

import app.controller.callbacks.VillageViewLoader;
import inventory.InventoryFragment;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.inventory.InventoryAsyncService;

public final class InventoryOpenListener implements MessageDialog.ButtonListener {
    public final VillageView owner;

    public InventoryOpenListener(VillageView villageView) {
        this.owner = villageView;
    }

    @Override // org.pelrirel.android.v6.dialog.MessageDialog.ButtonListener
    public final void onButtonClicked(MessageDialog dialog, Bundle buttonBundle, int buttonId) {
        VillageViewLoader villageViewLoader = VillageView.getInventoryController(this.owner);
        Bundle bundle = new Bundle();
        bundle.putInt("arg_selected_tab", 1);
        AsyncServiceFactory.createAsyncService(InventoryAsyncService.class, new AsyncServiceCallbackForView(villageViewLoader.listener, InventoryFragment.class, bundle)).loadItems();
    }
}
