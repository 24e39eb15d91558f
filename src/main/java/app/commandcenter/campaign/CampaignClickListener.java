/*
 * Dispatches every click on the campaign screen by view id. The time field opens a picker and the
 * info button opens a message dialog. The reset and all buttons set every unit's planned count to
 * zero or to its full count, and next starts the campaign. The unit footer's select button applies
 * the slider value to the selected unit, while cancel only drops the selection. After a count or
 * selection change, the grid adapter is refreshed and the fragment's content is hidden.
 */
package app.commandcenter.campaign;

import android.view.View;

import app.dialog.PickerDialog;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;

import campaign.CampaignPagerController;

public final class CampaignClickListener extends AbstractView<AttackEntity, CampaignPagerController>.SafeClickListener {
	public final CampaignFragment campaignFragment;

	public CampaignClickListener(CampaignFragment campaignFragment) {
		// SafeClickListener is an inner class of AbstractView, so the fragment must be bound as
		// its enclosing instance before anything else runs in the constructor.
		campaignFragment.super();
		this.campaignFragment = campaignFragment;
	}

	@Override
	public final void onClickAction(View v) {
		if (v.getId() == R.id.time) {

			String[] options = campaignFragment.getResources().getStringArray(R.array.campaign_time_options);
			int len = options.length;
			PickerDialogValue[] values = new PickerDialogValue[len];
			for (int i = 0; i < len; i++) {
				// Each option's index is its position in the string array, and startCampaign later
				// turns that index into minutes.
				values[i] = new PickerDialogValue(options[i], i);
			}

			// The picker opens on the current selectedTime index, so reopening it shows the last
			// choice.
			PickerDialog dialog = DialogFactory.createPickerWithTitleId(R.string.campaign_time,
					R.string.campaign_set, values, campaignFragment.selectedTime.index, new TimePickedListener(
							campaignFragment));
			dialog.addDismissListener(new CampaignDismissListener(campaignFragment));
			dialog.show(campaignFragment.getFragmentManager(), "picker_dialog");

		}
		else if(v.getId() == R.id.ibInfo){
			String title = campaignFragment.getLabel(R.string.campaign_time);
			String message = campaignFragment.getLabel(R.string.campaign_info_text);
			// The info dialog needs a button listener but does nothing on a press; closing the
			// dialog hides the content.
			EmptyPickerListener listener = new EmptyPickerListener();

			MessageDialog dialog = DialogFactory.createWithTitleAndMessage(DialogScreen.DialogType.SETTINGS, title,
					message, listener);
			dialog.addDismissListener(new InfoDialogDismissListener(campaignFragment));
			dialog.show(campaignFragment.getFragmentManager(), "END_OF_ERA");
			
		} else if (v.getId() == R.id.reset_seleced) {
			// Reset clears both the selection flag and the planned count of every unit. It then
			// sets the two buttons directly instead of recounting.
			for (int i = 0; i < campaignFragment.units.length; i++) {
				campaignFragment.units[i].setSelected(false);
				campaignFragment.units[i].setCampaignCount(0);
			}
			campaignFragment.unitAdapter.notifyDataSetChanged();
			campaignFragment.hideContent();
			campaignFragment.selectAllButton.setEnabled(true);
			campaignFragment.resetButton.setEnabled(false);
		} else if (v.getId() == R.id.all) {
			for (int i = 0; i < campaignFragment.units.length; i++) {
				ArmyItem unit = campaignFragment.units[i];
				// Select-all copies each unit's full count into its planned count but leaves the
				// selection flags as they are.
				unit.setCampaignCount(unit.getCount());
			}
			campaignFragment.unitAdapter.notifyDataSetChanged();
			campaignFragment.hideContent();
			campaignFragment.selectAllButton.setEnabled(false);
			campaignFragment.resetButton.setEnabled(true);
		} else if (v.getId() == R.id.next) {
			CampaignFragment.startCampaign(campaignFragment);
		} else if (v.getId() == R.id.select) {

			// The slider value becomes the planned count. refreshFooter then swaps the unit footer
			// back for the main footer.
			campaignFragment.selectedUnit.setCampaignCount(campaignFragment.unitSlider.getValue());
			campaignFragment.selectedUnit.setSelected(false);
			campaignFragment.unitAdapter.notifyDataSetChanged();
			campaignFragment.refreshFooter();
			campaignFragment.hideContent();
			campaignFragment.updateSelectButtons();
		} else if (v.getId() == R.id.cancel) {
			// Cancel drops the selection but keeps the unit's earlier planned count.
			campaignFragment.selectedUnit.setSelected(false);
			campaignFragment.unitAdapter.notifyDataSetChanged();
			campaignFragment.refreshFooter();
			campaignFragment.hideContent();
		}
	}

}
