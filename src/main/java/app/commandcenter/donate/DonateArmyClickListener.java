/*
 * Routes the clicks of the donate-army footer buttons to DonateArmyView by editing its items,
 * adapter and buttons directly. Reset and All change every item's prepared count at once, Select
 * writes the slider value into the tapped item, Cancel only drops the selection, and Next hands
 * off to DonateArmyView.onDonateClick. After each change the grid is redrawn through
 * notifyDataSetChanged.
 */
package app.commandcenter.donate;

import android.view.View;

import app.alliance.missions.AllianceMessagesPage;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.commandcenter.donate.DonateArmyEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class DonateArmyClickListener extends AbstractView<DonateArmyEntity, AllianceMessagesPage>.SafeClickListener {
    public final DonateArmyView donateView;

    public DonateArmyClickListener(DonateArmyView donateView) {
        // SafeClickListener is an inner class of AbstractView, so the view must be passed as the
        // enclosing instance in this qualified super call.
        donateView.super();
        this.donateView = donateView;
    }


    @Override
    public final void onClickAction(View v) {
        if (v.getId() == R.id.reset_seleced) {
            // Reset deselects every item and sets its prepared count to 0, so nothing is left to
            // donate. All is then enabled again and Reset is disabled.
            for (int i = 0; i < donateView.items.length; i++) {
                donateView.items[i].setSelected(false);
                donateView.items[i].setCampaignCount(0);
            }
            donateView.adapter.notifyDataSetChanged();
            donateView.allButton.setEnabled(true);
            donateView.resetButton.setEnabled(false);
            donateView.hideContent();
        } else if (v.getId() == R.id.all) {
            // All prepares each item with its full count, so an item with a count of 30 gets a
            // prepared count of 30.
            for (int i = 0; i < donateView.items.length; i++) {
                donateView.items[i].setCampaignCount(donateView.items[i].getCount());
            }
            donateView.adapter.notifyDataSetChanged();
            donateView.allButton.setEnabled(false);
            donateView.resetButton.setEnabled(true);
            donateView.hideContent();
        } else if (v.getId() == R.id.next) {
            DonateArmyView.onDonateClick(donateView);
        } else if (v.getId() == R.id.select) {
            // selectedItem is set by onItemClick, which is also what shows the unit footer that
            // holds Select and Cancel.
            donateView.selectedItem.setCampaignCount(donateView.slider.getValue());
            donateView.selectedItem.setSelected(false);
            donateView.adapter.notifyDataSetChanged();
            donateView.updateButtons();
            donateView.hideContent();
            // All stays enabled while any item is short of its full count and is disabled only
            // when the last item is reached with every count full. For counts {5, 5} prepared as
            // {5, 3}, the check at index 1 enables All. With no items, neither loop runs and both
            // buttons keep their state.
            for (int i = 0; i < donateView.items.length; i++) {
                if (donateView.items[i].getCampaignCount() != donateView.items[i].getCount()) {
                    donateView.allButton.setEnabled(true);
                    break;
                } else if (i == donateView.items.length - 1) {
                    donateView.allButton.setEnabled(false);
                }
            }
            // Reset is enabled as soon as one item has a positive prepared count and disabled only
            // if none has.
            for (int i = 0; i < donateView.items.length; i++) {
                if (donateView.items[i].getCampaignCount() > 0) {
                    donateView.resetButton.setEnabled(true);
                    break;
                } else if (i == donateView.items.length - 1) {
                    donateView.resetButton.setEnabled(false);
                }
            }
        } else if (v.getId() == R.id.cancel) {
            // Cancel drops the selection but keeps the item's prepared count unchanged.
            donateView.selectedItem.setSelected(false);
            donateView.adapter.notifyDataSetChanged();
            donateView.updateButtons();
            donateView.hideContent();
        }
    }

}
