/*
 * Opens a picker of alliance member names when the member field is tapped. Each option carries its
 * position in the view's members array as its index, so MemberPickListener can look the member up.
 * The first entry is preselected, and DonationsDismissListener is attached so that closing the
 * dialog hides the view's content.
 */
package app.alliance.armydonations;

import android.view.View;

import app.dialog.PickerDialog;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.PickerDialogValue;

public final class MemberChooserClickListener implements View.OnClickListener {
	public final AllianceArmyDonationsView donationsView;

	public MemberChooserClickListener(AllianceArmyDonationsView donationsView) {
		this.donationsView = donationsView;
	}

	@Override
	public final void onClick(View v) {
		// The click sound plays before the empty check, so it sounds even when no dialog opens.
		donationsView.playSoundFx();

		List<PickerDialogValue> list = new ArrayList<PickerDialogValue>();

		if (donationsView.members == null || donationsView.members.length == 0) {
			return;
		}

		for (int i = 0; i < donationsView.members.length; i++) {
			String strUserName = donationsView.members[i].getUserName();
			list.add(new PickerDialogValue(strUserName, i));
		}
		PickerDialogValue[] options = list.toArray(new PickerDialogValue[list.size()]);

		PickerDialog dialog = DialogFactory.createPickerWithTitleId(R.string.alliance_army_donations_member,
				R.string.alliance_army_donation_choose_btn, options, 0, new MemberPickListener(donationsView));

		dialog.addDismissListener(new DonationsDismissListener(donationsView));
		dialog.show(donationsView.getFragmentManager(), "members_dialog");
	}
}
