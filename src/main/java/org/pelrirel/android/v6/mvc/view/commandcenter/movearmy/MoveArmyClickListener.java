/*
 * Handles taps on the footer buttons of MoveArmyHoldingsView by view id and refreshes that view's
 * button states after every tap.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.movearmy;

import android.view.View;

import java.util.List;

import app.movearmy.HoldingsLoader;

import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyHoldingsEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyHoldingsEntity.Units;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class MoveArmyClickListener extends AbstractView<MoveArmyHoldingsEntity, HoldingsLoader>.SafeClickListener {
    public final MoveArmyHoldingsView holdingsView;

    public MoveArmyClickListener(MoveArmyHoldingsView moveArmyHoldingsView) {
        // SafeClickListener is an inner class of AbstractView, so the enclosing view is passed
        // with this qualified super call.
        moveArmyHoldingsView.super();
        this.holdingsView = moveArmyHoldingsView;
    }

    @Override
    public final void onClickAction(View v) {
        int id = v.getId();

        // Id 0 marks every army in the adapter selected, 1 disables assemble before calling
        // assembleSelected, 2 clears the selection, and any other id only hides the content.
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    holdingsView.hideContent();
                } else {
                    holdingsView.clearSelection();
                }
            } else {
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

        holdingsView.updateButtonStates();
    }
}
