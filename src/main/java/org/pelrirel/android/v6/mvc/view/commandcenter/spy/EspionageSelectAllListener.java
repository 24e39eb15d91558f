/*
 * Bulk selection handler for the espionage holdings list. It walks the adapter's holding items and
 * updates the shared selectedIds map. Then it redraws every row and forwards the click to the
 * adapter's listener.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.spy;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;

public final class EspionageSelectAllListener implements View.OnClickListener {
    public final EspionageView.HoldingsAdapter adapter;
    public final boolean selectAll;
    public EspionageSelectAllListener(EspionageView.HoldingsAdapter adapter, boolean selectAll) {
        this.adapter = adapter;
        this.selectAll = selectAll;
    }

    @Override
    public final void onClick(View view) {
        for (HoldingItem holdingItem : adapter.holdingItems) {
            int id = holdingItem.getId();
            // Ids of 0 or below are skipped and never enter the map.
            if (id <= 0) continue;
            if (selectAll){
                adapter.selectedIds.clear();
            } else {
                // Marks each remaining id as selected; an id that is already present is simply
                // overwritten with true.
                adapter.selectedIds.put(id, true);
            }
        }
        // Uses a full refresh because many rows may change at once and no per-row changes are
        // tracked.
        adapter.notifyDataSetChanged();
        if (adapter.clickListener != null) {
            adapter.clickListener.onClick(view);
        }
    }
}
