/*
 * Handles the inventory list's two actions, a refresh and a tap on an item. Both disable the
 * fragment's layout first and then start an async service whose callback reports to the inventory
 * controller's listener. A tapped item opens an ItemDialog, and dismissing that dialog enables the
 * layout again. Choosing the item's button either creates a great person of the item's type or
 * uses the single item, depending on ItemDialog.isUsableItem.
 */
package org.pelrirel.android.v6.mvc.view.inventory;

import android.content.DialogInterface;
import android.os.Bundle;

import app.inventory.InventoryItemsCallback;
import app.inventory.InventoryTabController;
import app.inventory.ItemResultCallback;
import app.inventory.TabResultCallback;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.creategreatepeople.CreateGreatManAsyncService;
import org.pelrirel.android.v6.mvc.service.inventory.InventoryAsyncService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import app.shop.ItemDialog;

public final class InventoryItemsListener implements ItemsAdapter.OnItemActionListener {

	public final InventoryItemsFragment view;

	public InventoryItemsListener(InventoryItemsFragment view) {
		this.view = view;
	}

	@Override
	public void onRefreshRequested() {
		InventoryItemsFragment view = this.view;

		// The layout is not enabled again here; that is left to the code that receives the load
		// result.
		view.disableLayout();
		InventoryTabController controller = view.controller;
		InventoryAsyncService service = AsyncServiceFactory.createAsyncService(InventoryAsyncService.class,
				new TabResultCallback(controller.listener));
		// The loaded items are delivered through TabResultCallback.
		service.loadItems();
	}

	@Override
	public void onItemSelected(final ImperialItem selectedItem) {
		// Copied to a final local so the anonymous dialog listeners below can use it.
		final InventoryItemsFragment view = InventoryItemsListener.this.view;

		view.disableLayout();
		ItemDialog itemDialog = ItemDialog.newInstance(selectedItem, 0);
		itemDialog.callback = new MessageDialog.ButtonListener() {
			@Override
			public void onButtonClicked(MessageDialog dialog, Bundle extras, int buttonId) {
				// Only button id 111 acts here; any other button leaves the dialog open.
				if (buttonId == 111) {
					final ImperialItem item = selectedItem;

					if (ItemDialog.isUsableItem(item)) {
						int type = item.getType();
						// The callback gets the fragment's model and the item type along with the
						// controller listener.
						CreateGreatManAsyncService service = AsyncServiceFactory.createAsyncService(CreateGreatManAsyncService.class, new InventoryItemsCallback(view.controller.listener, view.model, type));
						service.loadCreateGreatMan(type);
					} else {
						ImperialItemsAsyncService service1 = AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class, new ItemResultCallback(view.controller.listener));
						service1.useSingleItem(item);
					}
					// Dismissing the dialog also fires the dismiss listener below, which enables
					// the layout again.
					dialog.dismiss();
				}
			}
		};
		// Every way of closing the dialog, including the action path above, enables the layout
		// again.
		itemDialog.addDismissListener(new MessageDialog.DismissListener() {
			@Override
			public void onDismissed(DialogInterface dialog) {
				view.enableLayout();
			}
		});
		itemDialog.show(view.getFragmentManager(), "items_dialog");
	}
}
