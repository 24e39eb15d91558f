/*
 * Takes the position picked in a picker dialog, read from the "result" parcelable in the button
 * arguments, and stores it as the owner's selectedMemberIndex. It then has the owner update the
 * selected member, whatever button was pressed, and dismisses the dialog.
 */
package app.alliance.treasury;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;

public final class PickerResultListener implements MessageDialog.ButtonListener {
	public final TreasuryQuotasTab owner;

	public PickerResultListener(TreasuryQuotasTab owner) {
		this.owner = owner;
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle arguments, int clickedAction) {
		TreasuryQuotasTab owner = this.owner;
		owner.selectedMemberIndex = ((PickerDialogValue) arguments.getParcelable("result")).position;
		owner.updateSelectedMember();
		dialog.dismiss();
	}
}
