/*
 * Click handler for one army row: it moves the adapter's highlight to this row and reports the
 * row's item together with the selected count captured when the row was bound.
 */
package app.attack.dialog;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;

public final class ArmyItemClickListener implements View.OnClickListener {
    public final ArmyAdapter adapter;
    public final int count;
    public final ArmyItem item;
    public final int position;

    public ArmyItemClickListener(ArmyAdapter armyAdapter, int i4, ArmyItem armyItem, int i5) {
        this.adapter = armyAdapter;
        this.position = i4;
        this.item = armyItem;
        this.count = i5;
    }

    @Override
    public final void onClick(View view) {
        int i4;
        ArmyAdapter armyAdapter = this.adapter;
        int i5 = armyAdapter.selectedPosition;
        int i6 = this.position;
        // Clicking the row that is already highlighted does nothing, and the listener is not
        // called.
        if (i6 != i5) {
            armyAdapter.selectedPosition = i6;
            // Both the previous row and the new row are redrawn, so only one marker shows.
            armyAdapter.notifyItemChanged(i5);
            armyAdapter.notifyItemChanged(armyAdapter.selectedPosition);
            ArmyAdapter.ArmySelectionListener armySelectionListener = armyAdapter.selectionListener;
            if (armySelectionListener != null) {
                i4 = this.count;
                armySelectionListener.onArmySelected(this.item, i4);
            }
        }
    }
}
