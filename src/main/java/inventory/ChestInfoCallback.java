/*
 * Handles the chest dialog's button. Click id 1 asks the inventory service to claim this chest,
 * relays the results to the tab's controller and its listener, then closes the dialog; any other
 * id only closes it.
 */
package inventory;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.inventory.InventoryAsyncService;
import app.inventory.InventoryController;
import app.inventory.InventoryRelayCallback;

public final class ChestInfoCallback implements MessageDialog.ButtonListener {
    public final int chestId;
    public final InventoryChestTabView owner;

    public ChestInfoCallback(InventoryChestTabView owner, int id) {
        this.owner = owner;
        chestId = id;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle extras, int clickId) {
        // Id 1 is the claim button built without btn_text. Under animation the dialog calls this
        // only after the claim animation, when claimInProgress is already false, so dismiss takes
        // effect.
        if (clickId == 1) {
            InventoryController controller =
                (InventoryController) InventoryChestTabView.getController(owner);
            InventoryAsyncService service = AsyncServiceFactory
                .createAsyncService(InventoryAsyncService.class,
                    new InventoryRelayCallback(controller, controller.listener));
            service.claimChest(chestId);
            dialog.dismiss();
        }
        else {
            dialog.dismiss();
        }
    }
}
