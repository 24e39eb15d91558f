/*
 * Shows an item dialog for an inventory item and wires its confirm button to create a great man.
 * The helper passes the item type to the create service, and the callback built from the
 * controller's listener handles the response.
 */
package app.nobletokens;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.nobletokens.callbacks.NobleTokensBaseController;
import app.nobletokens.callbacks.GreatManCallback;
import app.shop.ItemDialog;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.creategreatepeople.CreateGreatManAsyncService;

public final class CreateGreatManDialogHelper {
    public static void show(Fragment fragment, ImperialItem item, NobleTokensBaseController controller, String tag) {
        // Returns silently when there is no fragment or it is detached, because the dialog needs
        // its fragment manager.
        if (fragment == null || !fragment.isAdded()) {
            return;
        }

        ItemDialog dialog = ItemDialog.newInstance(item, 0);
        // Items that cannot be used from inventory open read-only.
        dialog.readOnly = !item.isCanUseFromInventory();
        dialog.callback = new MessageDialog.ButtonListener() {
            @Override
            public final void onButtonClicked(MessageDialog dialog, Bundle extraData, int id) {
                // Only button id 111 acts; any other id leaves the dialog open.
                if (id == 111) {
                    if (ItemDialog.isUsableItem(item)) {
                        int itemType = item.getType();
                        CreateGreatManAsyncService service = AsyncServiceFactory.createAsyncService(CreateGreatManAsyncService.class,
                                new GreatManCallback(itemType, controller.listener));
                        service.loadCreateGreatMan(itemType);
                    }
                    // The dialog closes even when the item turns out not to be usable and no
                    // request is sent.
                    dialog.dismiss();
                }
            }
        };
        dialog.show(fragment.getFragmentManager(), tag);
    }
}
