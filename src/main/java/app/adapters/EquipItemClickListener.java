package app.adapters;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import toast.MessageToaster;

/**
 * Toggles an inventory item's selection, allowing at most one selected item per type and at most
 * one selected unique-type item.
 */
public final class EquipItemClickListener implements View.OnClickListener {

	public final InventoryItemAdapter adapter;
	public final ImperialItem item;
	public final ItemViewHolder holder;
	public final int position;

	public EquipItemClickListener(InventoryItemAdapter adapter, ImperialItem item, ItemViewHolder holder, int position) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// If item is already equipped, show a message and do nothing
		if (item.isAlreadyEquipped()) {
			String message = holder.itemView.getContext().getResources().getString(R.string.item_already_used_msg);
			MessageToaster.showMessage(holder.itemView.getContext(), R.drawable.img_system_messages_neutral, message, Toast.LENGTH_SHORT);
			return;
		}

		// If item count is 0, notify listener that item is unavailable
		if (item.getAvailableCount() == 0) {
			if (adapter.listener != null) {
				adapter.listener.onItemUnavailable(item);
			}
			return;
		}

		if (adapter.selectedItems.contains(item)) {
			// Remove item if clicked if already selected
			adapter.selectedItems.remove(item);

			String message;
			message = holder.itemView.getContext().getResources().getString(R.string.item_successfully_removed_msg);
			MessageToaster.showMessage(holder.itemView.getContext(), R.drawable.img_system_messages_positive, message, Toast.LENGTH_SHORT);
		} else {
			// Add item if above checks are passed
			if (InventoryItemAdapter.isUniqueType(item.getType())) {
				adapter.removeUniqueItems();
			} else {
				// A non-unique item cannot be selected while a slot already holds an equipped item
				// of the same type; the row is refreshed so it drops any pressed state.
				for (ImperialItem slotItem : adapter.slotItems) {
					if (slotItem != null) {
						if (slotItem.isAlreadyEquipped() && item.getType() == slotItem.getType()) {
							String message;
							message = holder.itemView.getContext().getResources().getString(R.string.item_type_already_in_use_msg);
							MessageToaster.showMessage(holder.itemView.getContext(), R.drawable.img_system_messages_neutral, message, Toast.LENGTH_SHORT);
							adapter.notifyItemChanged(position);
							return;
						}
					}
				}
			}

			if (InventoryItemAdapter.isUniqueType(item.getType())) {
				adapter.removeUniqueItems();
			}

			// Earlier selections of the same type are dropped and their rows redrawn, so selecting
			// replaces rather than adds.
			ArrayList<Integer> indexes = new ArrayList<>();
			ArrayList<ImperialItem> itemsToRemove = new ArrayList<>();
			for (ImperialItem selectedItem : adapter.selectedItems) {
				if (selectedItem.getType() == item.getType()) {
					for (int i = 0; i < adapter.slotItems.length; i++) {
						// Searches the rows the adapter shows, so i is the row's position; an empty
						// equip slot holds null. Compares by item id, so a match is found even when
						// the selected object is a different instance from the row's entry.
						if (adapter.slotItems[i] != null && selectedItem.getItemId() == adapter.slotItems[i].getItemId()) {
							indexes.add(i);
							break;
						}
					}
					itemsToRemove.add(selectedItem);
				}
			}
			adapter.selectedItems.removeAll(itemsToRemove);
			for (Integer index : indexes) {
				adapter.notifyItemChanged(index);
			}

			adapter.selectedItems.add(item);

			String message;
			message = holder.itemView.getContext().getResources().getString(R.string.item_successfully_equipped_msg);
			MessageToaster.showMessage(holder.itemView.getContext(), R.drawable.img_system_messages_positive, message, Toast.LENGTH_SHORT);
		}
		// Redraws the clicked row for both the add and the remove path.
		adapter.notifyItemChanged(position);
	}
}
