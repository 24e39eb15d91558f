/*
 * Handles the timed-draw confirmation: only button id 111 runs drawDiamonds on the fragment, and
 * the dialog is dismissed after any button.
 */
package app.alliance.treasury;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DrawConfirmListener implements MessageDialog.ButtonListener {
	public final DiamondTreasuryActionsView fragment;

	public DrawConfirmListener(DiamondTreasuryActionsView fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle args, int clickedAction) {
		if (clickedAction == 111) {
			DiamondTreasuryActionsView.drawDiamonds(fragment);
		}
		dialog.dismiss();
	}
}
