/*
 * Bulk selection handler for the send-spies list. It clears the adapter's selectionChanged flag,
 * walks the holdings and updates selectedHoldings. It then redraws all rows and forwards the click
 * to the adapter's listener.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.spy;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;

public final class SendSpiesSelectAllListener implements View.OnClickListener {
	public final boolean selectAll;
	public final SendSpiesView.SendSpiesAdapter adapter;

    public SendSpiesSelectAllListener(SendSpiesView.SendSpiesAdapter adapter, boolean selectAll) {
		this.adapter = adapter;
		this.selectAll = selectAll;
    }

    @Override
    public final void onClick(View view) {
		// Resetting the flag first makes the next single-row tap toggle that row instead of
		// replacing the whole selection.
		adapter.selectionChanged = false;
        for (HoldingItem holdingItem : adapter.holdings) {
			int id = holdingItem.getId();
			// Ids of 0 or below are skipped and never enter the map.
			if (id <= 0) continue;
			if (selectAll){
                adapter.selectedHoldings.clear();
            } else {
                adapter.selectedHoldings.put(id, true);
            }
        }
        adapter.notifyDataSetChanged();
		if (adapter.clickListener != null) {
			adapter.clickListener.onClick(view);
		}
    }
}
