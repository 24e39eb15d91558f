/*
 * Handles the member picker's button. It writes the picked name into the chooser field, builds a
 * new ItemAdapter over that member's donations with a DonationRowBinder, and swaps it into the
 * list before dismissing the dialog.
 */
package app.alliance.armydonations;

import android.os.Bundle;

import app.adapters.ItemAdapter;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.alliance.armydonations.AllianceArmyDonationsEntity;

public final class MemberPickListener implements MessageDialog.ButtonListener {
	public final AllianceArmyDonationsView donationsView;

	public MemberPickListener(AllianceArmyDonationsView donationsView) {
		this.donationsView = donationsView;
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle result, int buttonType) {
		// The index was assigned by MemberChooserClickListener as a member's position. It is read
		// against whatever members array the view holds when the button is pressed.
		PickerDialogValue id = result.getParcelable("result");
		donationsView.memberChooser.setText(id.label);
		// DonationRowBinder is an inner class, so it is created through the view instance.
		AllianceArmyDonationsView.DonationRowBinder rowBinder = donationsView.new DonationRowBinder();
		ItemAdapter<AllianceArmyDonationsEntity.AllianceMembersItem.DonationsItem> adapter = new ItemAdapter<AllianceArmyDonationsEntity.AllianceMembersItem.DonationsItem>(
				donationsView.getActivity(), rowBinder, donationsView.members[id.index].getDonations());
		donationsView.donationsList.setAdapter(adapter);
		dialog.dismiss();
	}
}
