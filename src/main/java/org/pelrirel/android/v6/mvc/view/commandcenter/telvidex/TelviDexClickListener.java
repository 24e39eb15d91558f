package org.pelrirel.android.v6.mvc.view.commandcenter.telvidex;

import android.view.View;

import java.util.List;

import app.telvidex.HoldingsLoader;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexHoldingsEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexHoldingsEntity.Units;
import org.pelrirel.android.v6.mvc.view.AbstractView;

/**
 * Dispatches the footer buttons by view id: 0 select all, 1 assemble, 2 reset, any other id only
 * hides content.
 */
public final class TelviDexClickListener extends AbstractView<TelviDexHoldingsEntity, HoldingsLoader>.SafeClickListener {
    public final TelviDexHoldingsView holdingsView;

    public TelviDexClickListener(TelviDexHoldingsView telviDexHoldingsView) {
        telviDexHoldingsView.super();
        this.holdingsView = telviDexHoldingsView;
    }

    @Override
    public final void onClickAction(View v) {
        int id = v.getId();

        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    holdingsView.hideContent();
                } else {
                    holdingsView.clearSelection();
                }
            } else {
                // Disabled before the request so it cannot be sent twice; assembleSelected turns
                // it back on only when nothing is selected.
                holdingsView.assembleButton.setEnabled(false);
                holdingsView.assembleSelected();
            }
        } else {
            List<Units.Army> items = holdingsView.adapter.items;
            if (items != null) {
                for (Units.Army item : items) {
                    item.setSelected(true);
                }
            }

            holdingsView.adapter.notifyDataSetChanged();
            holdingsView.hideContent();
        }

        // Runs after every action so the reset and select all buttons match the new selection.
        holdingsView.updateButtonStates();
    }
}
