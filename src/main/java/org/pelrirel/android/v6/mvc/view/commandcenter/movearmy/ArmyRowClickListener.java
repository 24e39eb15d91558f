/*
 * Handles a tap on one unit row of the move-army list by making it the adapter's single selected
 * row, redrawing the old and new selection, and setting up the assemble view's slider for that
 * unit while the unit-selection footer replaces the first footer.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.movearmy;

import android.view.View;

public final class ArmyRowClickListener implements View.OnClickListener {
    public final MoveArmyAdapter adapter;
    public final int position;
    public final MoveArmyAdapter.ArmyRow.UnitRow unitRow;
    public final int value;

    public ArmyRowClickListener(MoveArmyAdapter adapter, int position, MoveArmyAdapter.ArmyRow.UnitRow unitRow, int value) {
        this.adapter = adapter;
        this.position = position;
        this.unitRow = unitRow;
        this.value = value;
    }

    @Override
    public final void onClick(View v) {
        final MoveArmyAdapter adapter = this.adapter;
        final int position = this.position;

        // Tapping the row that is already selected does nothing, so the slider keeps its current
        // value.
        if (position != adapter.selectedPosition) {
            int row = adapter.selectedPosition;
            adapter.selectedPosition = position;
            // Only the two affected rows are redrawn: moving from row 3 to row 5 refreshes rows 3
            // and 5.
            adapter.notifyItemChanged(row);
            adapter.notifyItemChanged(adapter.selectedPosition);

            if (adapter.listener != null) {
                // The listener is cast without a check, so any other listener type throws
                // ClassCastException.
                MoveArmyAssembleView view = (MoveArmyAssembleView) adapter.listener;
                int count = unitRow.unit.getCount();

                view.customSlider.setMaxValue(count);
                view.customSlider.setAttackMinValue(0);
                view.customSlider.setValue(0);
                // The slider's maximum is the unit's full count, and its value is this row's
                // stored selection.
                view.customSlider.setValue(value);
                view.firstFooter.setVisibility(View.GONE);
                view.footerSelectUnitsLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
