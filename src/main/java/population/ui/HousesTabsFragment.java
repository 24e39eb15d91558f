/*
 * Hosts the houses screen as tabs. The current-village tab is always present. The empire tab is
 * added only when hasMultipleDefaultEntries() is true. Each tab's button label is chosen by its
 * fragment type. After base initialisation, the HousesController loads the tab held in
 * selectedTab.
 */
package population.ui;

import app.population.HousesController;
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

public class HousesTabsFragment extends TabHostFragment {

	@Override
	public final Controller createController() {
		return new HousesController();
	}

	@Override
	public final TabAdapter createTabAdapter() {
		List<TabContent<? extends Serializable, ? extends Controller>> content =
				new ArrayList<TabContent<? extends Serializable, ? extends Controller>>(2);
		content.add(new HousesCurrentFragment());
		if(PelriRelV6App.hasMultipleDefaultEntries()){
			content.add(new HousesEmpireFragment());
		}
		return new TabAdapter(content) {

			@Override
			public final View createTabView(TabContent<? extends Serializable, ?
					extends Controller> tabInfo) {
				// Any tab other than HousesCurrentFragment gets the empire label.
				String name = tabInfo instanceof HousesCurrentFragment ?
						getLabel(R.string.houses_tab_current) :
						getLabel(R.string.empire);
				return createTabButton(name);
			}
		};
	}

	@Override
	public final void initialize(Bundle savedInstanceState) {
		// loadTab runs only after super.initialize has finished.
		super.initialize(savedInstanceState);
		((ViewBaseController) controller).loadTab(selectedTab);
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.houses_name);
	}
}
