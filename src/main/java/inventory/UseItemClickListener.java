/*
 * Click handler for a row's use or unequip button: it closes the owning dialog only when
 * dismissOnUse is false, then passes the item and its equip flag to the listener's onItemUse if a
 * listener is set.
 */
package inventory;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class UseItemClickListener implements View.OnClickListener {

	public final UseItemsDialog.ItemAdapter adapter;
	public final ImperialItem item;
	public final boolean equipFlag;

	public UseItemClickListener(UseItemsDialog.ItemAdapter adapter, ImperialItem item, boolean equipFlag) {
		this.adapter = adapter;
		this.item = item;
		this.equipFlag = equipFlag;
	}

	@Override
	public void onClick(View v) {
		if (!adapter.dialog.dismissOnUse) {
			adapter.dialog.dismiss();
		}
		final UseItemsDialog.Listener listener = adapter.dialog.listener;
		if (listener != null) {
			listener.onItemUse(item, equipFlag);
		}
	}
}
