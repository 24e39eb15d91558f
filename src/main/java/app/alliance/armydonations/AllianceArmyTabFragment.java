/*
 * Builds a two-tab screen. The first tab is the army view in its alternate layout and the second
 * is the alliance army donations list. Each tab button is labelled by checking whether its tab is
 * an ArmyFragment.
 */
package app.alliance.armydonations;

import android.view.View;

import app.army.ArmyFragment;
import app.fragments.TabContent;
import army.ArmyTabLoader;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;

public class AllianceArmyTabFragment extends TabHostFragment {

	/** Its tabs load through ArmyTabLoader (the army, then the donations). */
	@Override
	public final Controller createController() {
		return new ArmyTabLoader();
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.current_alliance_army);
	}

	@Override
	public final TabAdapter createTabAdapter() {
		List<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList<TabContent<? extends Serializable, ? extends Controller>>();
		ArmyFragment armyFragment = new ArmyFragment();
		armyFragment.useAlternateLayout = true;
		tabs.add(armyFragment);
		AllianceArmyDonationsView allianceArmyFragment = new AllianceArmyDonationsView();
		// Only the donations tab receives this host's params; the army tab is added without them.
		// The donations tab is also marked lazyLoad.
		allianceArmyFragment.setParams(params);
		allianceArmyFragment.lazyLoad = true;
		tabs.add(allianceArmyFragment);

		return new TabAdapter(tabs) {

			@Override
			public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
				// Any tab that is not an ArmyFragment, which here is only the donations view, gets
				// the donations label.
				return createTabButton(tab instanceof ArmyFragment ? getLabel(R.string.army)
						: getLabel(R.string.alliance_army_donations));
			}
		};
	}
}
