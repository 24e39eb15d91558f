/*
 * Fills or clears unit counts over a whole province section. Starting after the tapped row, it
 * walks the rows until the next province row or the end of the list and passes over divider rows,
 * so it covers every group up to that point. Each unit's count is set to its full count or to
 * zero, keyed by list index. Afterwards the single-row selection is dropped, the list is redrawn
 * and the footer is refreshed.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.movearmy;

import android.util.SparseIntArray;
import android.view.View;

import org.pelrirel.android.v6.util.Unit;

public final class FillUntilProvinceClickListener implements View.OnClickListener {
    public final MoveArmyAdapter adapter;
    public final int position;
    public final boolean wasSelected;

    public FillUntilProvinceClickListener(MoveArmyAdapter adapter, int position, boolean wasSelected) {
        this.adapter = adapter;
        this.position = position;
        this.wasSelected = wasSelected;
    }

    @Override
    public final void onClick(View v) {
        final MoveArmyAdapter adapter = this.adapter;
        boolean select = !wasSelected;

        if (adapter.items != null) {
            adapter.selectedPosition = -1;
            for (int index = position + 1; index < adapter.items.size(); index++) {
                MoveArmyAdapter.ArmyRow row = adapter.items.get(index);
                // Only a province row ends the walk, so a province with three groups separated by
                // dividers is handled in one tap.
                if (row instanceof MoveArmyAdapter.ArmyRow.ProvinceRow) {
                    break;
                } else if (row instanceof MoveArmyAdapter.ArmyRow.DividerRow) {
                    // Do nothing
                } else if (row instanceof MoveArmyAdapter.ArmyRow.UnitRow) {
                    MoveArmyAdapter.ArmyRow.UnitRow unitRow = (MoveArmyAdapter.ArmyRow.UnitRow) row;
                    SparseIntArray selectedCounts = adapter.selectedCounts;
                    if (select) {
                        if (!unitRow.unit.getUnit().equals(Unit.LIGHT_SPY)) {
                            // Light spies are never filled, only cleared.
                            selectedCounts.put(index, unitRow.unit.getCount());
                        }
                    } else {
                        selectedCounts.put(index, 0);
                    }
                }
            }
        }

        // The full list is redrawn because any number of rows after the tapped one may have
        // changed.
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            ((MoveArmyAssembleView) adapter.listener).updateFooter();
        }
    }
}
