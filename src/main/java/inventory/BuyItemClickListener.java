/*
 * Click handler for a row's buy button in the item dialog: it closes the owning dialog only when
 * its hasEquipAction flag is false, then hands the row's item to the listener's onItemBuy if a
 * listener is set.
 */
package inventory;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class BuyItemClickListener implements View.OnClickListener {

	public final UseItemsDialog.ItemAdapter adapter;
	public final ImperialItem item;

	public BuyItemClickListener(UseItemsDialog.ItemAdapter adapter, ImperialItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (!adapter.dialog.hasEquipAction) {
			adapter.dialog.dismiss();
		}
		final UseItemsDialog.Listener listener = adapter.dialog.listener;
		if (listener != null) {
			listener.onItemBuy(item);
		}
	}
}
