/*
 * Forwards a click on a row's remove icon to the adapter's listener. It passes the adapter and the
 * position given when the row was bound.
 */
package simulator;

import android.view.View;

/**
 * Handles remove unit icon click
 * event
 */
public final class RemoveUnitClickListener implements View.OnClickListener {
    public final SimulatorFragment.SelectedUnitsAdapter adapter;
    public final int position;

    public RemoveUnitClickListener(SimulatorFragment.SelectedUnitsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(View v) {
        SimulatorFragment.SelectedUnitsAdapter.SelectedUnitsListener lsnr = adapter.listener;
        // Without a listener the click is ignored.
        if (lsnr != null) {
            lsnr.onRemoveClick(adapter, position);
        }
    }
}
