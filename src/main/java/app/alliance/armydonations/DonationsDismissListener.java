/*
 * Attached by MemberChooserClickListener so that closing the member picker calls hideContent on
 * the donations view.
 */
package app.alliance.armydonations;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DonationsDismissListener implements MessageDialog.DismissListener {
	public final AllianceArmyDonationsView donationsView;

	public DonationsDismissListener(AllianceArmyDonationsView donationsView) {
		this.donationsView = donationsView;
	}

	@Override
	public final void onDismissed(DialogInterface dialog) {
		donationsView.hideContent();
	}
}
