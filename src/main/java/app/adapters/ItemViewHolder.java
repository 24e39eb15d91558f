/*
 * Holds the four views of an inventory list row, looked up by id once when the holder is created
 * so each bind in InventoryItemAdapter writes to them directly.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

	public final URLImageView image;
	public final TextView quantityText;
	public final TextView countText;
	public final ImageView selectedMark;

	public ItemViewHolder(View itemView) {
		super(itemView);
		image = itemView.findViewById(R.id.item_img);
		quantityText = itemView.findViewById(R.id.quantity_visual);
		countText = itemView.findViewById(R.id.item_count);
		selectedMark = itemView.findViewById(R.id.selected_mark);
	}
}
