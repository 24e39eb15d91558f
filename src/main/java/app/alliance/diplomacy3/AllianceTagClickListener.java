/*
 * Opens an alliance's details when its name is tapped in the current-relations list, using the id
 * stored in the view's tag. The request goes through RankingAsyncService with a callback bound to
 * the fragment's AllianceDiplomacyCurrentPage controller and its listener.
 */
package app.alliance.diplomacy3;

import android.view.View;

import app.alliance.diplomacy.AllianceDiplomacyCurrentPage;
import app.alliance.diplomacy.AllianceIdPageCallback;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyCurrentEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class AllianceTagClickListener extends AbstractView<AllianceDiplomacyCurrentEntity, AllianceDiplomacyCurrentPage>.SafeClickListener
{
	public final AllianceDiplomacyCurrentFragment fragment;

	public AllianceTagClickListener(AllianceDiplomacyCurrentFragment fragment)
	{
		// This is a qualified superclass call: SafeClickListener is an inner class, so the
		// fragment serves as its enclosing instance.
		fragment.super();
		this.fragment = fragment;
	}

	@Override
	public final void onClickAction(View view)
	{
		int id = (Integer) view.getTag();
		// Ids of zero or below do nothing, not even play the sound.
		if (id > 0)
		{
			this.fragment.playSoundFx();
			
			AllianceDiplomacyCurrentPage page = (AllianceDiplomacyCurrentPage) AllianceDiplomacyCurrentFragment
					.ownerOfAlliance(this.fragment);
			AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
					new AllianceIdPageCallback(page, page.listener, id)).openAlliance(id);
		}
	}

}
