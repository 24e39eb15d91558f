package org.pelrirel.android.v6.mvc.view.commandcenter.telvidex;

import android.util.SparseIntArray;
import android.view.View;

import org.pelrirel.android.v6.util.Unit;

/**
 * Like FillGroupClickListener, but it steps past divider rows and stops only at the next province,
 * so it covers every group in that province.
 */
public final class FillUntilProvinceClickListener implements View.OnClickListener {
    public final TelviDexAdapter adapter;
    public final int position;
    public final boolean wasSelected;

    public FillUntilProvinceClickListener(TelviDexAdapter adapter, int position, boolean wasSelected) {
        this.adapter = adapter;
        this.position = position;
        this.wasSelected = wasSelected;
    }

    @Override
    public final void onClick(View v) {
        final TelviDexAdapter adapter = this.adapter;
        boolean select = !wasSelected;

        if (adapter.items != null) {
            adapter.selectedPosition = -1;
            for (int index = position + 1; index < adapter.items.size(); index++) {
                TelviDexAdapter.ArmyRow row = adapter.items.get(index);
                if (row instanceof TelviDexAdapter.ArmyRow.ProvinceRow) {
                    break;
                } else if (row instanceof TelviDexAdapter.ArmyRow.DividerRow) {
                    // Do nothing
                } else if (row instanceof TelviDexAdapter.ArmyRow.UnitRow) {
                    TelviDexAdapter.ArmyRow.UnitRow unitRow = (TelviDexAdapter.ArmyRow.UnitRow) row;
                    SparseIntArray selectedCounts = adapter.selectedCounts;
                    if (select) {
                        // Light spies are skipped when filling but still reset to 0 when clearing.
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
            ((TelviDexAssembleView) adapter.listener).updateFooter();
        }
    }
}
