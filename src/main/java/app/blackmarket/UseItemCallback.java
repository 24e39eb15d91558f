/*
 * Handles the use-items dialog shown after a purchase: using an item asks the fragment's
 * controller to purchaseItem with the fragment's model, and confirm and buy do nothing.
 */
package app.blackmarket;

import inventory.UseItemsDialog;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvcfork.entity.shop.LastPurchaseEntity;
import app.shop2.ImperialItemController;

public final class UseItemCallback implements UseItemsDialog.Listener {

    public final BlackMarketUnitsFragment fragment;

    public UseItemCallback(BlackMarketUnitsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The model is cast to LastPurchaseEntity, so a model of any other type makes this throw
     * ClassCastException.
     */
    @Override
    public final void onItemUse(ImperialItem item, boolean isMuseum) {
        ((ImperialItemController) BlackMarketUnitsFragment.controllerOf(fragment)).purchaseItem((LastPurchaseEntity) BlackMarketUnitsFragment.modelOf(fragment), item);
    }

    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onItemBuy(ImperialItem item) {
    }
}
