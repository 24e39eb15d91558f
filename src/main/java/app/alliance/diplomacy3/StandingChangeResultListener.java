/*
 * Sends the standing picked in the current-relations picker for one alliance. Every pick, whatever
 * its value, goes to AllianceDiplomacyCurrentAsyncService.changeRelations with an
 * AllianceDiplomacyCallback on the listener of the fragment's AllianceDiplomacyCurrentPage
 * controller. The button's actionId is ignored.
 */
package app.alliance.diplomacy3;

import android.os.Bundle;

import app.alliance.diplomacy.AllianceDiplomacyCallback;
import app.alliance.diplomacy.AllianceDiplomacyCurrentPage;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.MessageDialog.ButtonListener;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.AllianceDiplomacyCurrentAsyncService;

public final class StandingChangeResultListener implements ButtonListener
{
	public final AllianceDiplomacyCurrentFragment fragment;
	public final int allianceId;

	public StandingChangeResultListener(AllianceDiplomacyCurrentFragment fragment, int allianceId)
	{
		this.fragment = fragment;
		this.allianceId = allianceId;
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle params, int actionId)
	{
		// Reads the value the picker stored under "result", which must be present or the next line
		// throws.
		PickerDialogValue value = params.getParcelable("result");
		int val = value.value;
		AsyncServiceFactory.createAsyncService(
				AllianceDiplomacyCurrentAsyncService.class, new AllianceDiplomacyCallback(
						((AllianceDiplomacyCurrentPage) AllianceDiplomacyCurrentFragment.ownerOfChange(this.fragment)).listener))
				.changeRelations(allianceId, val);
	}
}
