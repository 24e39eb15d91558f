/*
 * Applies the relation picked for an alliance in a SetStandingView. A pick of war goes to
 * SetStandingAsyncService.changeRelationsToWar with an AllianceGroupCallback on the view's
 * AllianceGroupPage2 controller. Any other value goes to changeRelations with a
 * CurrentDiplomacyRightsCallback on the same controller's listener.
 */
package app.alliance.diplomacy3;

import android.os.Bundle;

import app.alliance.diplomacy.AllianceGroupCallback;
import app.alliance.diplomacy.CurrentDiplomacyRightsCallback;
import app.alliance.diplomacy.AllianceGroupPage2;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.MessageDialog.ButtonListener;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.AllianceDiplomacyCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.SetStandingAsyncService;

public final class RelationChangeResultListener implements ButtonListener
{
	public final SetStandingView fragment;
	public final int allianceId;

	public RelationChangeResultListener(SetStandingView fragment, int allianceId)
	{
		this.fragment = fragment;
		this.allianceId = allianceId;
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle params, int actionId)
	{
		// The dialog must store the chosen PickerDialogValue under "result"; otherwise
		// getParcelable returns null and the next line throws.
		PickerDialogValue value = params.getParcelable("result");
		// The button's actionId is never read; only the picked value matters.
		int val = value.value;
		// war
		if (val == 4)
		{
			AllianceGroupPage2 page = this.fragment.controller;
			AsyncServiceFactory.createAsyncService(SetStandingAsyncService.class,
					new AllianceGroupCallback(page, page.listener)).
					changeRelationsToWar(allianceId);
		}
		else
		{
			AsyncServiceFactory.createAsyncService(
					AllianceDiplomacyCurrentAsyncService.class,
					new CurrentDiplomacyRightsCallback(
							this.fragment.controller.listener)).changeRelations(
					allianceId, val);
		}
	}

}
