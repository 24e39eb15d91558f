/*
 * Button listener for a message dialog about one item. When the button with id 111 is pressed, it
 * asks the owner's controller to purchase the item, passing the owner's model as a
 * LastPurchaseEntity, and then closes the dialog.
 */
package app.blackmarket;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvcfork.entity.shop.LastPurchaseEntity;

import app.shop2.ImperialItemController;

public final class UseItemDialogListener implements MessageDialog.ButtonListener {
    public final ResourceTabFragment owner;
    public final ImperialItem item;

    public UseItemDialogListener(ResourceTabFragment owner, ImperialItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onButtonClicked(MessageDialog messageDialog, Bundle bundle, int buttonId) {
        // Any other button id leaves the dialog open and buys nothing.
        if (buttonId == 111) {
            ((ImperialItemController) owner.controller)
                    .purchaseItem((LastPurchaseEntity) owner.model, item);
            messageDialog.dismiss();
        }
    }
}
