/*
 * Listener for the use-items dialog opened from the attack fragment. Buying compares the diamonds
 * in the fragment's AttackEntity model with the item price. If there are enough, it starts a fast
 * purchase through the imperial-items service, answered by a TypedResultCallback on the attack
 * controller. Otherwise it closes the dialog and shows the not-enough-diamonds dialog. Using an
 * item equips or unequips it in the fragment's item adapter and shows a matching toast.
 */
package app.attack.dialog;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import inventory.UseItemsDialog;
import app.attack.AttackController;
import app.attack.TypedResultCallback;

public final class ImperialItemActionListener implements UseItemsDialog.Listener {

    public final AttackFragment fragment;
    public final UseItemsDialog dialog;

    public ImperialItemActionListener(AttackFragment fragment, UseItemsDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemBuy(ImperialItem item) {
        final AttackFragment f = fragment;
        int money = ((AttackEntity) f.model).getAvailableDiamonds();
        int price = item.getDiamondsCost();
        // An equal balance is enough: 50 diamonds buys a 50-diamond item, while 49 goes to the
        // else branch.
        if (money >= price) {
            // The list holds the type of every imperial item currently in the model, one entry per
            // item, and is passed to fastBuy along with a quantity of 1.
            ArrayList<Integer> missingItemList = new ArrayList<>();
            ImperialItem[] items = ((AttackEntity) f.model).getImperialItems();
            for (ImperialItem im : items) {
                missingItemList.add(im.getType());
            }
            AttackController controller = (AttackController) f.controller;
            int itemType = item.getType();
            int shopId = item.getItemQuantity();
            AttackEntity entity = (AttackEntity) f.model;
            AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
                    new TypedResultCallback(controller, controller.listener, itemType))
                    .fastBuy(itemType, 1, shopId, missingItemList);
        } else {
            dialog.dismiss();
            long diamonds = ((AttackEntity) f.model).getAvailableDiamonds();
            f.showNotEnoughDiamondsDialog(item.getDiamondsCost(), diamonds);
        }
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onItemUse(ImperialItem item, boolean remove) {
        final AttackFragment f = fragment;
        if (remove) {
            f.itemsAdapter.unequipItem(item);
            f.showToast(f.getLabel(R.string.item_successfully_removed_msg));
        } else {
            f.itemsAdapter.equipItem(item);
            f.showToast(f.getLabel(R.string.item_successfully_equipped_msg));
        }
    }
}
