/*
 * Fills or clears the unit counts of one group of rows. Starting just after the tapped header, it
 * walks the adapter's rows until the next province or divider row and sets each unit's entry in
 * selectedCounts to its full count or to zero. The single-row selection is then dropped, the whole
 * list is redrawn and the assemble view's footer is rebuilt from the new counts.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.movearmy;

import android.util.SparseIntArray;
import android.view.View;

import org.pelrirel.android.v6.util.Unit;

public final class FillGroupClickListener implements View.OnClickListener {
    public final MoveArmyAdapter adapter;
    public final int position;
    public final boolean wasSelected;

    public FillGroupClickListener(MoveArmyAdapter adapter, int position, boolean wasSelected) {
        this.adapter = adapter;
        this.position = position;
        this.wasSelected = wasSelected;
    }

    @Override
    public final void onClick(View v) {
        final MoveArmyAdapter adapter = this.adapter;
        // wasSelected is fixed when the listener is created, so a tap clears a group that was
        // selected and fills one that was not.
        boolean select = !wasSelected;

        if (adapter.items != null) {
            // -1 means no row is selected, which ends single-unit slider editing.
            adapter.selectedPosition = -1;
            for (int index = position + 1; index < adapter.items.size(); index++) {
                MoveArmyAdapter.ArmyRow row = adapter.items.get(index);
                if (row instanceof MoveArmyAdapter.ArmyRow.ProvinceRow || row instanceof MoveArmyAdapter.ArmyRow.DividerRow) {
                    break;
                } else if (row instanceof MoveArmyAdapter.ArmyRow.UnitRow) {
                    MoveArmyAdapter.ArmyRow.UnitRow unitRow = (MoveArmyAdapter.ArmyRow.UnitRow) row;
                    SparseIntArray selectedCounts = adapter.selectedCounts;
                    if (select) {
                        // Filling skips light spies and leaves their count unchanged, but clearing
                        // still sets them to zero: 10 infantry and 2 spies fill to 10 and 0 only
                        // if the spies were at 0.
                        if (!unitRow.unit.getUnit().equals(Unit.LIGHT_SPY)) {
                            selectedCounts.put(index, unitRow.unit.getCount());
                        }
                    } else {
                        selectedCounts.put(index, 0);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();

        if (adapter.listener != null) {
            ((MoveArmyAssembleView) adapter.listener).updateFooter();
        }
    }
}
