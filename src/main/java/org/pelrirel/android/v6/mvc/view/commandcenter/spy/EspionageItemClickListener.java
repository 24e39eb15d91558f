/*
 * Toggles one holding's selection, both in the shared adapter's id map and on the clicked view. It
 * can also refresh the first adapter item, then forwards the click to the adapter's listener.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.spy;

import android.view.View;

public final class EspionageItemClickListener implements View.OnClickListener {
    public final int refreshHeader;
    public final int holdingId;
    public final EspionageView.HoldingsAdapter adapter;

	public EspionageItemClickListener(EspionageView.HoldingsAdapter adapter, int targetId, int refreshHeader) {
		this.adapter = adapter;
		holdingId = targetId;
		this.refreshHeader = refreshHeader;
	}

	@Override
	public final void onClick(View view) {
		// Ids not yet in the map count as unselected, so the first click on a holding selects it.
		boolean selected = adapter.selectedIds.get(holdingId, false);
		adapter.selectedIds.put(holdingId, !selected);
		view.setSelected(!selected);
		// Any non-zero refreshHeader rebinds the item at adapter position 0 after the toggle.
		if (refreshHeader != 0) {
			adapter.notifyItemChanged(0);
		}
		if (adapter.clickListener != null) {
			adapter.clickListener.onClick(view);
		}
	}
}
