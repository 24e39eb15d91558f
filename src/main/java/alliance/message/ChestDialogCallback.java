/*
 * Handles the chest info dialog's buttons: button type 2 starts loading the inventory for
 * InventoryFragment, and every button closes the dialog.
 */
package alliance.message;

import android.os.Bundle;

import app.callback.ProfileController;
import app.mvc.controller.BaseController;
import inventory.InventoryFragment;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.inventory.InventoryAsyncService;

public final class ChestDialogCallback implements MessageDialog.ButtonListener {
	public final SystemMessagesView owner;

	public ChestDialogCallback(SystemMessagesView owner) {
		this.owner = owner;
	}

	@Override
	public void onButtonClicked(MessageDialog md, Bundle b, int buttonType) {
		// Every button type except 2 only closes the dialog.
		if (buttonType != 2) {
			md.dismiss();
		} else {
			// The owner's controller must be a ProfileController; its listener receives the
			// inventory result, routed to InventoryFragment, and the dialog closes after the load
			// has started.
			BaseController controller = (ProfileController) SystemMessagesView.controllerOf(owner);
			InventoryAsyncService service = AsyncServiceFactory.createAsyncService(InventoryAsyncService.class, new AsyncServiceCallbackForView(controller.listener, InventoryFragment.class));
			service.loadInventory();
			md.dismiss();
		}
	}
};
