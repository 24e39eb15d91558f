/*
 * Drives a RecyclerView whose first rows are equip slots and whose remaining rows list inventory
 * items, all read from the slotItems array that fillSlots builds. setData installs the slot types,
 * placeholders and items, rebuilds slotItems and refreshes the list. Rows below equippedSlotCount
 * bind as slots with SelectItemClickListener, and later rows bind as list entries with
 * EquipItemClickListener. Both listeners read and change the shared selectedItems list and call
 * back into this adapter, while equipItem and unequipItem write one slot and replace same-type
 * selections. setData must run before the list binds, since getItemCount, onBindViewHolder and the
 * slot lookups read slotTypes and slotItems.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class InventoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public final LayoutInflater inflater;
	/**
	 * Pixel width and height applied to every row image and requested from the image loader.
	 */
	public final int itemSize;
	public ImperialItem[] items;
	public DeploymentEntity.PlaceholderIoItem[] placeholders;
	public ImperialItem[] slotItems; // Spaces for items in activity layout
	public int[] slotTypes; // Types of items for each slot in the layout
	/**
	 * Zero, used as the start of the full refresh in removeUniqueItems and as the append marker in
	 * equipItem.
	 */
	private static final int ILLEGAL_ITEM_INDEX = 0;
	/**
	 * Items picked in this session; a list row shows its selected mark when its item is here, and
	 * a slot row keeps its click listener for a selected item even when it is out of stock.
	 */
	public ArrayList<ImperialItem> selectedItems;
	public final InventoryListener listener;
	/**
	 * When true, list rows hide the count, always show the selected mark and get no click
	 * listener.
	 */
	public boolean readOnly;
	/**
	 * Number of leading rows that are equip slots; setData sets it to the placeholder count.
	 */
	public int equippedSlotCount = 0;
	public final Context context;

	public interface InventoryListener {
		void onItemSelected(ImperialItem item, int index);
		void onItemsBound();
		void onItemUnavailable(ImperialItem item);
	}

	public InventoryItemAdapter(Context context, ImperialItem[] items, InventoryListener listener, int itemSize) {
		this.context = context;
		// A zero or negative size falls back to the dp70 dimension resource.
		if (itemSize <= 0) {
			this.itemSize = context.getResources().getDimensionPixelSize(R.dimen.dp70);
		} else {
			this.itemSize = itemSize;
		}
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.selectedItems = new ArrayList<>();
		this.listener = listener;
	}

	/**
	 * The fields are assigned before fillSlots because it reads slotTypes, placeholders, items and
	 * equippedSlotCount; notifyDataSetChanged then rebinds every row from the new slotItems.
	 */
	public void setData(ImperialItem[] items, int[] slots, DeploymentEntity.PlaceholderIoItem[] placeholderItems) {
		slotTypes = slots;
		placeholders = placeholderItems;
		this.items = items;
		equippedSlotCount = placeholderItems.length;
		fillSlots();
		notifyDataSetChanged();
	}

	public ArrayList<ImperialItem> getSelectedItems() {
		// Recreates the list if it was set to null, so callers always get a list to read or
		// change.
		if (selectedItems == null) {
			selectedItems = new ArrayList<>();
		}
		return selectedItems;
	}

	@Override
	public int getItemCount() {
		// Zero rows until setData supplies slot types.
		return slotTypes == null ? 0 : slotTypes.length;
	}

	@Override
	public int getItemViewType(int position) {
		// Example: with two placeholders, rows 0 and 1 are slots (type 1) and rows 2 onward are
		// inventory entries (type 2); onCreateViewHolder and onBindViewHolder rely on the same
		// mapping.
		if (position < equippedSlotCount) {
			return 1;
		}
		return 2;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == 2) {
			View view = inflater.inflate(R.layout.imperial_item_select_view, parent, false);
			return new ItemViewHolder(view);
		} else {
			View view = inflater.inflate(R.layout.travelling_merchant_select_item, parent, false);
			return new ItemViewHolder2(view);
		}
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		// Every row reads its item from slotItems; slot rows hold null for an empty slot.
		ImperialItem currentItem = slotItems[position];
		// The listener is told about every single row bind, not once per data set.
		if (listener != null) {
			listener.onItemsBound();
		}

		switch (getItemViewType(position)) {
			case 1:
				setDataToEquipSlots((ItemViewHolder2) holder, position, currentItem);
				break;
			case 2:
				setDataToItemList((ItemViewHolder) holder, position, currentItem);
				break;
			default:
				break;
		}
	}

	private void setDataToItemList(final ItemViewHolder holder, final int position, ImperialItem item) {
		if (!readOnly) {
			holder.countText.setVisibility(View.VISIBLE);
			String itemCount = String.valueOf(item.getAvailableCount());
			holder.countText.setText(itemCount);
		} else {
			holder.countText.setVisibility(View.GONE);
		}

		holder.image.getLayoutParams().width = itemSize;
		holder.image.getLayoutParams().height = itemSize;
		// Out-of-stock items get the disabled background unless they are already equipped.
		if (item.getAvailableCount() == 0 && !item.isAlreadyEquipped()) {
			holder.image.setBackgroundResource(R.drawable.img_message_checkbox_disabled);
		} else {
			holder.image.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_selected);
		}
		// The dummy drawable shows until the remote image loads, and again if loading fails.
		holder.image.setImageResourceId(R.drawable.dummy);
		holder.image.setFailedImage(R.drawable.dummy);
		if (item.getImage() != null) {
			holder.image.loadImage(itemSize, itemSize, item.getImage());
		}
		if (item.getQuantityVisual() != null && !item.getQuantityVisual().isEmpty()) {
			holder.quantityText.setText(item.getQuantityVisual());
			holder.quantityText.setVisibility(View.VISIBLE);
		} else {
			holder.quantityText.setVisibility(View.GONE);
		}
		if (item.isAlreadyEquipped() || selectedItems.contains(item) || readOnly) {
			holder.selectedMark.setVisibility(View.VISIBLE);
		} else {
			holder.selectedMark.setVisibility(View.INVISIBLE);
		}
		if (!readOnly) {
			// A new listener on each bind captures the current item and position, so a recycled
			// holder never acts on the item of the row it showed before.
			holder.itemView.setOnClickListener(new EquipItemClickListener(this, item, holder, position));
		}
	}

	private void setDataToEquipSlots(ItemViewHolder2 holder, final int position, ImperialItem item) {

		holder.itemImage.getLayoutParams().width = itemSize;
		holder.itemImage.getLayoutParams().height = itemSize;
		final View itemImage = holder.itemImage;
		// The slot's item type is passed to SelectItemClickListener in place of the row position.
		int type = slotTypes[position];
		ImageView plusImage = holder.plusImage;
		ImageView tickImage = holder.tickImage;
		TextView quantityText = holder.quantityText;
		TextView countText = holder.countText;

		if (item == null) {
			plusImage.setVisibility(View.VISIBLE);
			quantityText.setVisibility(View.GONE);
			countText.setVisibility(View.GONE);
			tickImage.setVisibility(View.GONE);
			holder.itemView.setOnClickListener(new SelectItemClickListener(this, null, holder, type));
			itemImage.setBackgroundResource(R.drawable.img_message_checkbox_disabled);
			// Empty slots show their placeholder image; positions here are below
			// equippedSlotCount, which equals placeholders.length, so the index always matches a
			// placeholder.
			String placeholderImageURL = placeholders[position].getImage();
			holder.itemImage.loadImage(itemSize, itemSize, placeholderImageURL);
		} else {

			plusImage.setVisibility(View.GONE);
			quantityText.setText(item.getQuantityVisual());
			quantityText.setVisibility(View.VISIBLE);

			// An out-of-stock item that is neither equipped nor selected has its click
			// listener cleared here.
			if (item.getAvailableCount() == 0 && !item.isAlreadyEquipped() && !selectedItems.contains(item)) {
				holder.itemView.setOnClickListener(null);
				tickImage.setVisibility(View.GONE);
				countText.setVisibility(View.GONE);
				itemImage.setBackgroundResource(R.drawable.img_message_checkbox_disabled);
			} else {
				holder.itemView.setOnClickListener(new SelectItemClickListener(this, item, holder, type));
				tickImage.setVisibility(View.VISIBLE);
				countText.setText(String.valueOf(item.getAvailableCount()));
				countText.setVisibility(View.VISIBLE);
				itemImage.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_selected);
			}

			String imageURL = item.getImage();
			holder.itemImage.loadImage(itemSize, itemSize, imageURL);
		}
	}

	// Falls back to the first slot when no slot has the given type
	public int getSlotIndex(int type) {
		for (int i = 0; i < slotTypes.length; i++) {
			if (slotTypes[i] == type) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Selecting any of these four type codes first clears every selected item of these codes, so
	 * at most one of them stays selected.
	 */
	public static boolean isUniqueType(int itemType) {
		return itemType == 44 || itemType == 42 ||
				itemType == 43 || itemType == 41;
	}

	/**
	 * Iterator.remove lets entries drop out during the loop; because removed items may sit on any
	 * row, every row is refreshed once at least one was removed.
	 */
	public void removeUniqueItems() {
		if (selectedItems != null) {
			boolean isRemoved = false;
			Iterator<ImperialItem> iterator = selectedItems.iterator();
			while (iterator.hasNext()) {
				ImperialItem selectedItem = iterator.next();
				if (isUniqueType(selectedItem.getType())) {
					iterator.remove();
					isRemoved = true;
				}
			}
			if (isRemoved) {
				notifyItemRangeChanged(ILLEGAL_ITEM_INDEX, getItemCount());
			}
		}
	}

	public void equipItem(ImperialItem item) {
		// The item takes the slot for its type (slot 0 when no slot has that type), and same-type
		// entries in selectedItems are replaced by this item.
		int index = getSlotIndex(item.getType());
		slotItems[index] = item;
		ArrayList<ImperialItem> uniqueItemList = new ArrayList<>();
		int position = 0;
		for (int i = 0; i < selectedItems.size(); i++) {
			ImperialItem selectedItem = selectedItems.get(i);
			if (selectedItem.getType() == item.getType()) {
				uniqueItemList.add(selectedItem);
				position = i;
			}
		}
		selectedItems.removeAll(uniqueItemList);
		// position holds the index of the last same-type entry; 0 appends the item at the end, and
		// any other value reinserts it at that index after the removal. Example: [x, y] with y of
		// the same type removes y at index 1 and inserts the item at 1.
		if (position == ILLEGAL_ITEM_INDEX) {
			selectedItems.add(item);
		} else {
			selectedItems.add(position, item);
		}
		notifyItemChanged(index);
	}

	public void unequipItem(ImperialItem item) {
		// Empties the type's slot and drops every selected item of that type, then refreshes only
		// that slot row.
		int index = getSlotIndex(item.getType());
		slotItems[index] = null;
		ArrayList<ImperialItem> uniqueItemList = new ArrayList<>();
		for (int i = 0; i < selectedItems.size(); i++) {
			ImperialItem selectedItem = selectedItems.get(i);
			if (selectedItem.getType() == item.getType()) {
				uniqueItemList.add(selectedItem);
			}
		}
		selectedItems.removeAll(uniqueItemList);
		notifyItemChanged(index);
	}

	public void fillSlots() {
		slotItems = new ImperialItem[slotTypes.length];
		// First pass: equipped or selected items take the slot row for their type, but only when
		// that row is one of the leading equip slots.
		for (ImperialItem item : items) {
			if (item.isAlreadyEquipped() || selectedItems.contains(item)) {
				int index = getSlotIndex(item.getType());
				if (index < equippedSlotCount) {
					slotItems[index] = item;
				}
			}
		}

		// Second pass: items whose type has no placeholder fill the rows after the slots in array
		// order. Example: five slot types and placeholders of types 3 and 7, with items of types
		// 3, 9, 4, 7 and 8, leave rows 2 to 4 holding the items of types 9, 4 and 8.
		ArrayList<ImperialItem> newList = new ArrayList<>();
		ArrayList<Integer> placeholderTypes = new ArrayList<>();
		if (placeholders != null) {
			for (DeploymentEntity.PlaceholderIoItem placeholderItem : placeholders) {
				placeholderTypes.add(placeholderItem.getType());
			}
		}
		for (ImperialItem item : items) {
			if (!placeholderTypes.contains(item.getType())) {
				newList.add(item);
			}
		}
		int j = 0;
		for (int i = equippedSlotCount; i < slotTypes.length; i++) {
			slotItems[i] = newList.get(j);
			j++;
		}
	}
}
