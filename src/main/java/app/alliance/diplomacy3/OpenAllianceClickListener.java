/*
 * Opens an alliance's details from a row of the received or sent invitations list. It checks no id
 * itself, because bindItem attaches it only for ids above zero. The callback is bound to the
 * fragment's AllianceGroupPage controller and its listener.
 */
package app.alliance.diplomacy3;

import android.view.View;
import android.view.View.OnClickListener;

import app.alliance.diplomacy.AllianceGroupPage;
import app.alliance.diplomacy.AllianceIdGroupCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public final class OpenAllianceClickListener implements OnClickListener
{
	public final ReceivedSentFragmentBase fragment;
	public final int allianceId;

	public OpenAllianceClickListener(ReceivedSentFragmentBase fragment, int allianceId)
	{
		this.fragment = fragment;
		this.allianceId = allianceId;
	}

	@Override
	public final void onClick(View v)
	{
	    // The cast requires the fragment's controller to be the AllianceGroupPage that
	    // createController returns.
	    AllianceGroupPage controllerOf = (AllianceGroupPage) ReceivedSentFragmentBase.controllerOfOpen(this.fragment);
	    ((RankingAsyncService) AsyncServiceFactory.createAsyncService(
				RankingAsyncService.class,
				new AllianceIdGroupCallback(controllerOf,
				        controllerOf.listener, this.allianceId))).openAlliance(allianceId);
	}

}
