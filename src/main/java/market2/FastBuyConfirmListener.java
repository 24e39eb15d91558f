/*
 * Handles the buttons of the item dialog that MerchantBaseFragment opens when the player holds
 * none of the first imperial item. Button 111 flags the fragment for a reload and calls
 * loadHotOffers2. The buy button dismisses the dialog and compares the model's diamonds with the
 * item cost. With enough diamonds it starts a fast buy; otherwise it shows the not-enough-diamonds
 * dialog.
 */
package market2;

import android.os.Bundle;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.market.MerchantEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import app.market.MerchantAsyncCallback;
import app.market.MerchantController;
import app.mvc.controller.BaseController;

public final class FastBuyConfirmListener implements MessageDialog.ButtonListener {
    public final MerchantBaseFragment fragment;
    public final ImperialItem item;

    public FastBuyConfirmListener(MerchantBaseFragment fragment, ImperialItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle data, int buttonId) {
        MerchantBaseFragment fr = fragment;
        if (buttonId == 111) {
            // Set before loadHotOffers2 so that MerchantBaseFragment.onResume requests this
            // merchant tab again the next time the fragment resumes; updateContent clears it.
            fr.reloadPending = true;
            MerchantController controller = (MerchantController) MerchantBaseFragment.getControllerForShop(fr);
            controller.loadHotOffers2();
        } else if (buttonId == R.id.buy_button) {
            dialog.dismiss();
            // An equal balance is enough: with a cost of 50, a balance of 50 buys and a balance of
            // 49 goes to the not-enough-diamonds dialog.
            if (((MerchantEntity) MerchantBaseFragment.getModelForDiamondCheck(fr)).getAvailableDiamonds() >= item
                    .getDiamondsCost()) {
                // The type of every imperial item in the model goes with the request, next to the
                // bought item's own type and quantity.
                ArrayList<Integer> ids = new ArrayList<Integer>();
                for (ImperialItem it : ((MerchantEntity) MerchantBaseFragment.getModelForItemTypes(fr))
                        .getImperialItem()) {
                    ids.add(it.getType());
                }

                BaseController controller = (MerchantController) MerchantBaseFragment.getControllerForFastBuy(fr);
                int id = item.getType();
                int amount = item.getItemQuantity();
                MerchantEntity entity = (MerchantEntity) MerchantBaseFragment.getModelForFastBuy(fr);
                ((ImperialItemsAsyncService) AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
                        new MerchantAsyncCallback(controller.listener, entity))).fastBuy(id, 1, amount, ids);
            } else {
                long diamonds = ((MerchantEntity) MerchantBaseFragment.getModelForMissingDiamonds(fr))
                        .getAvailableDiamonds();
                fr.showNotEnoughDiamondsDialog(item.getDiamondsCost(), diamonds);
            }
        }
    }
}
