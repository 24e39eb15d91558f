/*
 * When the unit dialog of AllianceDonationView2 is dismissed, hides the owning view's content; no
 * refresh listener is notified.
 */
package alliance.message;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DonationDialogDismissListener implements MessageDialog.DismissListener {

	public final AllianceDonationView2 owner;

	public DonationDialogDismissListener(AllianceDonationView2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismissed(DialogInterface dialog) {
        owner.hideContent();
	}


}
