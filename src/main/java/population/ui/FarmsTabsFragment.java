/*
 * Hosts the farms screen as tabs. The current-village tab is always present. The empire tab is
 * added only when hasMultipleDefaultEntries() is true. Each tab's button label comes from its
 * fragment type. initialize then asks the FarmsController to load the tab held in selectedTab.
 */
package population.ui;

import app.population.FarmsController;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.ViewBaseController;

public class FarmsTabsFragment extends TabHostFragment {

	@Override
	public final Controller createController() {
		return new FarmsController();
	}

	@Override
	public final TabAdapter createTabAdapter() {
		List<TabContent<? extends Serializable, ? extends Controller>> content =
				new ArrayList<TabContent<? extends Serializable, ? extends Controller>>(2);
		content.add(new FarmsCurrentFragment());
		if(PelriRelV6App.hasMultipleDefaultEntries()){
			content.add(new FarmsEmpireFragment());
		}
		return new TabAdapter(content) {

			@Override
			public final View createTabView(TabContent<? extends Serializable, ?
					extends Controller> tabInfo) {
				// Any tab that is not a FarmsCurrentFragment gets the empire label.
				String name = tabInfo instanceof FarmsCurrentFragment ?
						getLabel(R.string.farms_tab_current) :
						getLabel(R.string.empire);
				return createTabButton(name);
			}
		};
	}


	@Override
	public final void initialize(Bundle savedInstanceState) {
		// loadTab runs after super.initialize, using the selectedTab value held once the base
		// initialisation has run.
		super.initialize(savedInstanceState);
		((ViewBaseController) controller).loadTab(selectedTab);
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.farms_farms);
	}
}
