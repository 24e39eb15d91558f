/*
 * Relays the use-items dialog's callbacks for the healer tab. Using an item asks the fragment's
 * controller to purchase it, passing the fragment's model as a LastPurchaseEntity; the buy and
 * confirm callbacks do nothing.
 */
package app.blackmarket;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvcfork.entity.shop.LastPurchaseEntity;

import app.shop2.ImperialItemController;
import inventory.UseItemsDialog;

public final class PurchaseDialogListener implements UseItemsDialog.Listener {
    public final BlackMarketHealerFragment fragment;

    public PurchaseDialogListener(BlackMarketHealerFragment owner) {
        fragment = owner;
    }

    @Override
    public final void onItemBuy(ImperialItem item) {
    }

    @Override
    public final void onItemUse(ImperialItem item, boolean used) {
        ((ImperialItemController) BlackMarketHealerFragment.controllerOf(fragment)).purchaseItem(
                (LastPurchaseEntity) BlackMarketHealerFragment.modelOf(fragment),
                item
        );
    }

    @Override
    public final void onConfirm() {

    }
}
