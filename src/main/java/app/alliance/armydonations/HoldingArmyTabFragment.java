/*
 * Builds a two-tab screen for one holding. The army view in its alternate layout comes first, then
 * a DonateArmyView that gets this host's params and loads lazily. Each updateContent copies the
 * holdingId parameter into the controller as its donation target. That cast expects the controller
 * to be the DonateArmyLoader that createController makes.
 */
package app.alliance.armydonations;

import android.view.View;

import app.army.ArmyFragment;
import app.commandcenter.donate.DonateArmyView;
import app.fragments.TabContent;
import army.DonateArmyLoader;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;

import army.DonateArmyLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;

public class HoldingArmyTabFragment extends TabHostFragment {

	/** Its tabs load through DonateArmyLoader (the army, then the donations). */
	@Override
	public final Controller createController() {
		return new DonateArmyLoader();
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.current_alliance_army);
	}
	
	@Override
	public final void updateContent() {
		super.updateContent();
		// String.valueOf turns a missing holdingId into the text "null" rather than a null
		// reference.
		String holdingId = String.valueOf(params.getString("holdingId"));
		((DonateArmyLoader)this.controller).donationTarget = holdingId;

	}

	@Override
	public final TabAdapter createTabAdapter() {
		List<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList<TabContent<? extends Serializable, ? extends Controller>>();
		ArmyFragment armyFragment = new ArmyFragment();
		armyFragment.useAlternateLayout = true;
		tabs.add(armyFragment);
		DonateArmyView donateArmy = new DonateArmyView();
		donateArmy.setParams(params);
		donateArmy.lazyLoad = true;
		tabs.add(donateArmy);

		return new TabAdapter(tabs) {

			@Override
			public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
				// Any tab that is not an ArmyFragment, which here is only the DonateArmyView, gets
				// the donate-army label.
				return createTabButton(tab instanceof ArmyFragment ? getLabel(R.string.army)
						: getLabel(R.string.donate_army_title));
			}
		};
	}
}
