/*
 * Reloads the owning chest tab's inventory through its controller when the barbarian offer dialog
 * reports a claim.
 */
package inventory;

import app.dialog2.BarbarianOfferDialog;
import app.inventory.InventoryController;

public final class BarbarianOfferCallback implements BarbarianOfferDialog.ClaimListener {
    @Override
    public final void onClaim() {
        ((InventoryController) InventoryChestTabView.getController(owner)).loadInventory();
    }

    public final InventoryChestTabView owner;

    public BarbarianOfferCallback(InventoryChestTabView owner) {
        this.owner = owner;
    }
}
