/*
 * Applies the time picker's choice. It reads the picked value from the result bundle, stores it as
 * selectedTime, shows its label in the time field and then dismisses the dialog.
 */
package app.commandcenter.campaign;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;

public final class TimePickedListener implements MessageDialog.ButtonListener {
	public final CampaignFragment campaignFragment;

	public TimePickedListener(CampaignFragment campaignFragment) {
		this.campaignFragment = campaignFragment;
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle result, int buttonType) {
		PickerDialogValue id = result.getParcelable("result");
		// The whole value is kept because startCampaign reads its index to compute the minutes.
		campaignFragment.selectedTime = id;
		campaignFragment.timeField.setText(id.label);
		dialog.dismiss();
	}
}
