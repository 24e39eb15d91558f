/*
 * Routes clicks from the move-army screen's buttons to edits of the fragment's unit items, then
 * refreshes the list, footer and button states through the fragment. Reset clears every item, all
 * sends each item's full count, select applies the slider value to the selected item, cancel only
 * deselects it, and next hands off to the fragment's submit step.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.movearmy;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyCurrentEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;

import app.movearmy.CurrentLoader;

public final class ButtonClickHandler extends AbstractView<MoveArmyCurrentEntity, CurrentLoader>.SafeClickListener {
    public final MoveArmyFragment fragment;

    public ButtonClickHandler(MoveArmyFragment fragment) {
        // The listener is an inner class of AbstractView, so the fragment serves as its enclosing
        // instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public final void onClickAction(View view) {
        if (view.getId() == R.id.reset_seleced) {
            // Clears both the selection flag and the campaign count, so no unit stays marked for
            // the move.
            for (int i = 0; i < fragment.items.length; i++) {
                fragment.items[i].setSelected(false);
                fragment.items[i].setCampaignCount(0);
            }
            fragment.unitAdapter.notifyDataSetChanged();
            fragment.hideContent();
            fragment.updateButtonStates();
        } else if (view.getId() == R.id.all) {
            for (int i = 0; i < fragment.items.length; i++) {
                MoveArmyCurrentEntity.UnitsItem item = fragment.items[i];
                // Sends every unit an item holds, e.g. a count of 12 gives a campaign count of 12.
                item.setCampaignCount(item.getCount());

            }
            fragment.unitAdapter.notifyDataSetChanged();
            fragment.hideContent();
            fragment.updateButtonStates();
        } else if (view.getId() == R.id.next) {
            MoveArmyFragment.submitSelection(fragment);
        } else if (view.getId() == R.id.select) {
            // Needs selectedItem to be set, since it is dereferenced here with no null check.
            fragment.selectedItem.setCampaignCount(fragment.slider.getValue());
            fragment.selectedItem.setSelected(false);
            fragment.unitAdapter.notifyDataSetChanged();
            fragment.refreshFooter();
            fragment.hideContent();
            fragment.updateButtonStates();
        } else if (view.getId() == R.id.cancel) {
            // Keeps the item's campaign count, and unlike the other list branches skips
            // updateButtonStates.
            fragment.selectedItem.setSelected(false);
            fragment.unitAdapter.notifyDataSetChanged();
            fragment.refreshFooter();
            fragment.hideContent();
        }
    }
}
