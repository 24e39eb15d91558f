/*
 * Click handler for a personal mission row that leads to the use-items dialog. When 60 seconds or
 * fewer remain, a warning guide dialog is shown first. That dialog opens the use-items dialog only
 * if the repair button is pressed. Rows with more time left open the use-items dialog directly.
 */
package missions;

import android.os.Bundle;
import android.view.View;

import app.build.GuideDialog;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.missions.details.IMissionPersonalItem;

public final class ItemClickListener implements View.OnClickListener
{
    public final MissionsTabFragment.PersonalMissionAdapterFactory listener;
    public final IMissionPersonalItem item;

    public ItemClickListener(final MissionsTabFragment.PersonalMissionAdapterFactory listener, final IMissionPersonalItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        final IMissionPersonalItem item = this.item;
        final int timeLeft = item.getTimeLeft();
        final MissionsTabFragment.PersonalMissionAdapterFactory listener = this.listener;
        // Seconds left, as the adapter counts them. A row at 60 gets the warning, one at 61 does
        // not. Finished rows at 0 or below also get the warning.
        if (timeLeft <= 60) {
            final String boosterWarning = item.getBoosterWarning();
            // A missing or empty item warning falls back to the default booster warning text.
            final String string = boosterWarning == null || boosterWarning.equals("") ? listener.fragment.getString(R.string.use_item_boots_warning) : boosterWarning;
            GuideDialog.newInstance(string, listener.fragment.getString(R.string.ok), 0, new MessageDialog.ButtonListener() {
                @Override
                public final void onButtonClicked(final MessageDialog messageDialog, final Bundle bundle, final int buttonId) {
                    // Any other button leaves the guide dialog open and opens nothing.
                    if (buttonId == R.id.repair_btn) {
                        messageDialog.dismiss();
                        // The outer listener is captured to reach its fragment and item from
                        // inside the anonymous callback.
                        final ItemClickListener clickListener = ItemClickListener.this;
                        MissionsTabFragment.showUseItemsDialog(clickListener.listener.fragment, clickListener.item);
                    }
                }
            }).show(listener.fragment.getChildFragmentManager(), "dialog");
        }
        else {
            MissionsTabFragment.showUseItemsDialog(listener.fragment, item);
        }
    }
}
