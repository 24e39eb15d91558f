/*
 * Shows a fixed array of inventory items in a three-column grid inside a message dialog. The
 * caller sets the public items field before the content is created.
 */
package org.pelrirel.android.v6.mvc.view.inventory;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class InventoryItemsDialog extends MessageDialog {

	public ImperialItem[] items;

	@Override
	public final void onContentCreated(View contentView) {
		applyContentPadding();
		RecyclerView recyclerView = ((RecyclerView) contentView.findViewById(R.id.recycler));
		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

		ItemsAdapter adapter = new ItemsAdapter(null);
		recyclerView.setAdapter(adapter);

		ArrayList<ImperialItem> itemsList = new ArrayList<>();
		// The items field must already be non-null here, because Arrays.asList on a null array
		// throws; an empty array just gives an empty grid.
		itemsList.addAll(Arrays.asList(items));

		adapter.setItems(itemsList);
	}
}
