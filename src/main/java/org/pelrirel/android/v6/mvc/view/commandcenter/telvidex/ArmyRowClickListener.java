package org.pelrirel.android.v6.mvc.view.commandcenter.telvidex;

import android.view.View;

/**
 * Selects one unit row for editing with the footer slider, starting the slider at value.
 */
public final class ArmyRowClickListener implements View.OnClickListener {
    public final TelviDexAdapter adapter;
    public final int position;
    public final TelviDexAdapter.ArmyRow.UnitRow unitRow;
    public final int value;

    public ArmyRowClickListener(TelviDexAdapter adapter, int position, TelviDexAdapter.ArmyRow.UnitRow unitRow, int value) {
        this.adapter = adapter;
        this.position = position;
        this.unitRow = unitRow;
        this.value = value;
    }

    @Override
    public final void onClick(View v) {
        final TelviDexAdapter adapter = this.adapter;
        final int position = this.position;

        // Clicking the row that is already selected does nothing, so the slider keeps its current
        // value.
        if (position != adapter.selectedPosition) {
            int row = adapter.selectedPosition;
            adapter.selectedPosition = position;
            // Both the old and the new row are rebound to move the highlight; the old position may
            // be -1 when nothing was selected.
            adapter.notifyItemChanged(row);
            adapter.notifyItemChanged(adapter.selectedPosition);

            if (adapter.listener != null) {
                TelviDexAssembleView view = (TelviDexAssembleView) adapter.listener;
                int count = unitRow.unit.getCount();

                view.customSlider.setMaxValue(count);
                view.customSlider.setAttackMinValue(0);
                // Setting 0 first makes the following setValue a real change even when value
                // matches the slider's previous value.
                view.customSlider.setValue(0);
                view.customSlider.setValue(value);
                view.firstFooter.setVisibility(View.GONE);
                view.footerSelectUnitsLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
