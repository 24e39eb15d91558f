/*
 * Forwards a click on a unit image to the adapter's listener as an edit request. It passes the
 * adapter and the position given when the row was bound.
 */
package simulator;

import android.view.View;

/**
 * Handles unit image click event
 * to edit the unit
 */
public final class EditUnitClickListener implements View.OnClickListener {
    public final SimulatorFragment.SelectedUnitsAdapter adapter;
    public final int position;

    public EditUnitClickListener(SimulatorFragment.SelectedUnitsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(View v) {
        SimulatorFragment.SelectedUnitsAdapter.SelectedUnitsListener lsnr = adapter.listener;
        // Without a listener the click is ignored.
        if (lsnr != null) {
            lsnr.onEditClick(adapter, position);
        }
    }
}
