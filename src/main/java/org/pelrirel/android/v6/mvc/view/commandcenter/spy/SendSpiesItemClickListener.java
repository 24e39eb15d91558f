/*
 * Handles a tap on one holding row of the send-spies list, using the adapter's selectedHoldings
 * map and selectionChanged flag as shared state. When the flag is set, the tap starts a new
 * selection that holds only this row; otherwise it toggles this row alone. Either way, the
 * adapter's click listener is called afterwards.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.spy;

import android.view.View;

public final class SendSpiesItemClickListener implements View.OnClickListener {
	public final int refreshHeader;
	public final SendSpiesView.SendSpiesAdapter adapter;
	public final int holdingId;

	public SendSpiesItemClickListener(SendSpiesView.SendSpiesAdapter adapter, int targetId, int refreshHeader) {
		this.adapter = adapter;
		holdingId = targetId;
		this.refreshHeader = refreshHeader;
	}

	@Override
	public final void onClick(View view) {
		// Clearing the flag here means only the first tap after it was raised replaces the
		// selection; later taps toggle.
		if (adapter.selectionChanged) {
			adapter.selectedHoldings.clear();
			adapter.selectionChanged = false;
			adapter.selectedHoldings.put(holdingId, true);
			adapter.notifyDataSetChanged();
		} else {
			// A missing id counts as unselected, so the first toggle selects.
			boolean selected = adapter.selectedHoldings.get(holdingId, false);
			adapter.selectedHoldings.put(holdingId, !selected);
			view.setSelected(!selected);
			if (refreshHeader != 0) {
				adapter.notifyItemChanged(0);
			}
		}
		if (adapter.clickListener != null) {
			adapter.clickListener.onClick(view);
		}
	}
}
