/*
 * Opens the alliance search screen from the footer button of the current-relations list. It plays
 * the sound, then sends a navigation request for AllianceSearchFragment, with
 * search_alliances_from set to 3, to the listener of the fragment's controller.
 */
package app.alliance.diplomacy3;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import app.alliance.diplomacy.AllianceDiplomacyCurrentPage;
import app.map.search.AllianceSearchFragment;
import app.mvc.controller.BaseController;
import app.mvc.controller.NavigationRequest;

public final class SearchAlliancesClickListener implements OnClickListener
{
	public final AllianceDiplomacyCurrentFragment fragment;
	
	public SearchAlliancesClickListener(AllianceDiplomacyCurrentFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		fragment.playSoundFx();
		
		// The cast requires the fragment's controller to be an AllianceDiplomacyCurrentPage.
		BaseController controller = (AllianceDiplomacyCurrentPage) AllianceDiplomacyCurrentFragment.ownerOfSearch(this.fragment);
		Bundle params = new Bundle();
		params.putInt("search_alliances_from", 3);
		NavigationRequest request = new NavigationRequest<>(AllianceSearchFragment.class, null, params);
		controller.listener.onNavigate(request);
	}

}
