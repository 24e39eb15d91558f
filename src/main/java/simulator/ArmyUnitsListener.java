/*
 * Both row buttons work on the unit list that SimulatorFragment returns for its current
 * attackerSide and swapped flags, and both end by refreshing the totals for side false. Remove
 * changes the list directly. Edit opens UnitCountDialog, and that dialog's CountDialogCallback
 * later writes the new counts.
 */
package simulator;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.UnitModel;
import org.pelrirel.android.v6.util.BitmapHelper;

/**
 * Removes or edits units in the defender list that the selected units adapter shows.
 */
public final class ArmyUnitsListener implements SimulatorFragment.SelectedUnitsAdapter.SelectedUnitsListener {
    /**
     * Shared with every CountDialogCallback this listener creates, so counts and totals land on
     * the same fragment.
     */
    public final SimulatorFragment fragment;

    public ArmyUnitsListener(SimulatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRemoveClick(SimulatorFragment.SelectedUnitsAdapter adapter, int position) {
        List<UnitModel> unitList = this.fragment.getUnitList(this.fragment.attackerSide, this.fragment.swapped);
        // Out-of-range positions are clamped: with 3 units, position 5 becomes 2 and the last unit
        // is removed. With an empty list the position becomes -1, but the size check below stops
        // the removal.
        if (position >= unitList.size()) {
            position = unitList.size() - 1;
        } else if (position < 0) {
            position = 0;
        }
        // An empty list is left as it is, and the adapter is not told about a removal.
        if (unitList.size() > 0) {
            unitList.remove(position);
            adapter.notifyItemRemoved(position);
            // Rows after the removed one are rebound, so they show and report their new positions.
            adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
        }
        // Runs even when nothing was removed.
        this.fragment.updateTotals(false);
    }
    @Override
    public void onEditClick(SimulatorFragment.SelectedUnitsAdapter adapter, int position) {
        UnitModel unit = adapter.units.get(position);
        Context ctx = this.fragment.getContext();
        Bitmap b = BitmapHelper.getUnitBitmap(unit.getType(), true);
        UnitCountDialog dialog = UnitCountDialog.newInstance(unit, b, false);
        // Position and false tell the callback which row to rewrite and which side's totals to
        // refresh when button 111 is pressed.
        dialog.callback = new CountDialogCallback(this.fragment, adapter,
                position, false);
        dialog.show(this.fragment.getChildFragmentManager(), "setunit_deployment_count");
    }
}
