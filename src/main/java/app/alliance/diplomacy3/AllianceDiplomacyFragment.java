/*
 * Hosts the diplomacy tabs. The current-relations tab is always present, and the received and sent
 * invitation tabs are added only when the screen's params carry has_rights set to true. Each tab
 * gets a button labelled according to its class, and refresh reloads the alliance home data
 * through the listener of the loader controller.
 */
package app.alliance.diplomacy3;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.AllianceHomeAsyncService;

import app.alliance.diplomacy.AllianceDiplomacyLoader;
import app.alliance.diplomacy.AllianceHomeCallback;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;

public class AllianceDiplomacyFragment extends TabHostFragment
{
	/** The tabs load their data through AllianceDiplomacyLoader. */
	@Override
	public final Controller createController() {
		return new AllianceDiplomacyLoader();
	}

	@Override
	public final String getTitleText()
	{
		return getLabel(R.string.alliance_diplomacy);
	}

	@Override
	public final void refresh()
	{
		// The cast relies on createController having produced an AllianceDiplomacyLoader, whose
		// listener receives the alliance home results.
		AsyncServiceFactory.createAsyncService(AllianceHomeAsyncService.class,
				new AllianceHomeCallback(((AllianceDiplomacyLoader) this.controller).listener)).loadAlliance();
	}

	@Override
	public final TabAdapter createTabAdapter()
	{
		ArrayList<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList<TabContent<? extends Serializable, ? extends Controller>>();

		boolean hasRights = false;
		// Missing params or a missing key leave hasRights false, so only the current-relations tab
		// is built.
		if (this.params != null && this.params.containsKey("has_rights"))
		{
			hasRights = this.params.getBoolean("has_rights");
		}

		tabs.add(new AllianceDiplomacyCurrentFragment());
		if (hasRights)
		{
			tabs.add(new ReceivedInvitationsFragment());
			tabs.add(new SentInvitationsFragment());
		}

		return new TabAdapter(tabs)
		{
			@Override
			public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tab)
			{
				// A tab of any other class gets an empty label.
				String label = tab instanceof AllianceDiplomacyCurrentFragment ? getLabel(R.string.alliance_diplomacy_current)
						: tab instanceof ReceivedInvitationsFragment ? getLabel(R.string.alliance_diplomacy_received)
								: tab instanceof SentInvitationsFragment ? getLabel(R.string.alliance_diplomacy_sent)
										: "";

				return createTabButton(label);
			}
		};
	}
}
