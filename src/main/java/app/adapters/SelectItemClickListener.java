/*
 * Handles a click on an equip slot row: an already equipped item only shows a message, otherwise
 * the adapter's listener receives the slot's item, null for an empty slot, together with the slot
 * type.
 */
package app.adapters;

import android.view.View;
import android.widget.Toast;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import toast.MessageToaster;

public final class SelectItemClickListener implements View.OnClickListener {

	public final InventoryItemAdapter adapter;
	public final ImperialItem item;
	public final ItemViewHolder2 holder;
	/**
	 * Receives the slot's item type from InventoryItemAdapter, not a row position.
	 */
	public final int position;

	public SelectItemClickListener(InventoryItemAdapter adapter, ImperialItem item, ItemViewHolder2 holder, int position) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (item != null && item.isAlreadyEquipped()) {
			String message = holder.itemView.getContext().getResources().getString(R.string.item_already_used_msg);
			MessageToaster.showMessage(holder.itemView.getContext(), R.drawable.img_system_messages_neutral, message, Toast.LENGTH_SHORT);
			return;
		}
		adapter.listener.onItemSelected(item, position);
	}
}
