package simulator;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.UnitModel;

/**
 * Writes the counts chosen in UnitCountDialog to the unit at the adapter position and refreshes
 * that row and the side's totals.
 */
public final class CountDialogCallback implements MessageDialog.ButtonListener {
    public final SimulatorFragment fragment;
    public final SimulatorFragment.SelectedUnitsAdapter adapter;
    public final int position;
    public final boolean left;

    public CountDialogCallback(SimulatorFragment fragment, SimulatorFragment.SelectedUnitsAdapter adapter,
            int position, boolean left) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.position = position;
        this.left = left;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle extras, int buttonId) {
        // Only button 111 applies the counts.
        if (buttonId == 111) {
            UnitModel unit = adapter.units.get(position);
            unit.setFieldCount(extras.getInt("unit_field_count"));
            unit.setGarrisonCount(extras.getInt("unit_garrison_count"));
            adapter.notifyItemChanged(position);
            fragment.updateTotals(left);
        }
    }
}
