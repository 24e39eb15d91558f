/*
 * Handles the timed-donation confirmation: button id 111 makes the donation through
 * donateDiamonds, and every button, including that one, dismisses the dialog.
 */
package app.alliance.treasury;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DonateConfirmListener implements MessageDialog.ButtonListener {

	public final DiamondTreasuryActionsView fragment;

	public DonateConfirmListener(DiamondTreasuryActionsView fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle arguments, int buttonId) {
		if (buttonId == 111) {
			DiamondTreasuryActionsView.donateDiamonds(this.fragment);
		}
		dialog.dismiss();
	}
}
