/*
 * Button listener for an item-purchase message dialog on the attack fragment. Id 111 marks the
 * fragment as needing a load and reloads it. The buy button closes the dialog, then runs the same
 * diamond check and fast purchase as the use-items listener, falling back to the
 * not-enough-diamonds dialog.
 */
package app.attack.dialog;

import android.os.Bundle;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import app.attack.AttackController;
import app.attack.TypedResultCallback;

public final class ImperialItemBuyHandler implements MessageDialog.ButtonListener {

    public final AttackFragment fragment;
    public final ImperialItem item;

    public ImperialItemBuyHandler(AttackFragment fragment, ImperialItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onButtonClicked(MessageDialog dialog, Bundle args, int id) {
        final AttackFragment f = fragment;

        switch (id) {
            case 111:
                f.needsLoad = true;
                f.reload();
                break;
            case R.id.buy_button:
                // The dialog is dismissed before the diamond check, so it is closed on both the
                // purchase path and the shortage path.
                dialog.dismiss();
                final ImperialItem i = item;
                int money = ((AttackEntity) f.model).getAvailableDiamonds();
                int price = i.getDiamondsCost();
                // A balance equal to the price passes; for example, 30 diamonds for a 30-diamond
                // item buys one unit.
                if (money >= price) {
                    // Collects the type of every imperial item in the model to send along with the
                    // single-unit fastBuy request.
                    ArrayList<Integer> missingItemList = new ArrayList<>();
                    ImperialItem[] items = ((AttackEntity) f.model).getImperialItems();
                    for (ImperialItem im : items) {
                        missingItemList.add(im.getType());
                    }
                    AttackController controller = (AttackController) f.controller;
                    int itemType = i.getType();
                    int shopId = i.getItemQuantity();
                    AttackEntity entity = (AttackEntity) f.model;
                    AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
                            new TypedResultCallback(controller, controller.listener, itemType))
                            .fastBuy(itemType, 1, shopId, missingItemList);
                } else {
                    long diamonds = ((AttackEntity) f.model).getAvailableDiamonds();
                    f.showNotEnoughDiamondsDialog(i.getDiamondsCost(), diamonds);
                }
                break;
        }
    }
}
