/*
 * Sends the answer to an invitation once the confirmation dialog reports a button press. Both
 * answers pass the item's alliance id and its proposed relation id to acceptDeclineInvitation and
 * differ only in the accept flag. Results go to an AllianceTabCallback built on the listener of
 * the fragment's AllianceGroupPage controller.
 */
package app.alliance.diplomacy3;

import android.os.Bundle;

import app.alliance.diplomacy.AllianceGroupPage;
import app.alliance.diplomacy.AllianceTabCallback;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.MessageDialog.ButtonListener;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyReceivedSentEntity.AlliancesItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.AllianceDiplomacyReceivedSentAsyncService;

public final class InvitationDialogResultListener implements ButtonListener
{
	public final ReceivedSentFragmentBase fragment;
	public final AlliancesItem item;

	public InvitationDialogResultListener(ReceivedSentFragmentBase fragment, AlliancesItem item)
	{
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle params, int actionId)
	{
		// The sound plays for every button, including buttons that send nothing.
		this.fragment.playSoundFx();

		int allianceId = item.getId();
		int relationId = item.getToRelationId();
		switch (actionId)
		{
			// accept
			case 111:
				// controllerOfAccept returns the same controller that the decline branch reads
				// directly, so both answers report to the same listener.
				AsyncServiceFactory.createAsyncService(
						AllianceDiplomacyReceivedSentAsyncService.class, new AllianceTabCallback(
								((AllianceGroupPage) ReceivedSentFragmentBase.controllerOfAccept(fragment)).listener)).
						acceptDeclineInvitation(allianceId, relationId, true, true);
			break;

			// decline
			case 112:
				AsyncServiceFactory.createAsyncService(
						AllianceDiplomacyReceivedSentAsyncService.class, new AllianceTabCallback(
								((AllianceGroupPage) fragment.controller).listener)).
						acceptDeclineInvitation(allianceId, relationId, false, true);
			break;

			default:
			break;
		}
	}

}
