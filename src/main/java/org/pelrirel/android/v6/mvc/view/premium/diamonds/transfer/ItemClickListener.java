/*
 * Per-card click handler that toggles the adapter's selection. Tapping the selected position
 * clears it to -1, and tapping any other position selects that one. The listener learns which case
 * happened, and the whole grid is rebound so the mark moves.
 */
package org.pelrirel.android.v6.mvc.view.premium.diamonds.transfer;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class ItemClickListener implements View.OnClickListener {
    public final DiamondsTransferAbstractView.TransferItemAdapter adapter;
    public final int position;
    public final ImperialItem item;

    public ItemClickListener(DiamondsTransferAbstractView.TransferItemAdapter adapter, int position, ImperialItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        boolean sameItemSelected = position == adapter.selectedPosition;
        if (sameItemSelected) {
            adapter.selectedPosition = -1;
        } else {
            adapter.selectedPosition = position;
        }

        // The selection has already changed by the time the listener runs.
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(item, sameItemSelected);
        }
        adapter.notifyDataSetChanged();
    }
}
