/*
 * When a message dialog is dismissed, tells the owning TreasuryQuotasTab to hide its content.
 */
package app.alliance.treasury;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class CancelListener implements MessageDialog.DismissListener {
	public final TreasuryQuotasTab owner;

	public CancelListener(TreasuryQuotasTab owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismissed(DialogInterface dialog) {
		owner.hideContent();
	}
}
