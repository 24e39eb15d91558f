/*
 * Sets up the economy statistics screen as a tab host. It supplies an EconomyTabsController, takes
 * its title from the statistics string, and builds a tab adapter over two fragments. The order of
 * the fragments in the list is the order of the tabs.
 */
package app.throne3;

import android.view.View;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import app.thronehall.EconomyTabsController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;

public class ThroneHallEconomyStatisticsFragment extends TabHostFragment {
	/** Each tab loads its own statistics (the current holding, the whole empire). */
	@Override
	public Controller createController() {
		return new EconomyTabsController();
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.statistics);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final TabAdapter createTabAdapter() {
		// Sized for exactly the two tabs added below; swapping the two add calls swaps which tab
		// comes first.
		List<ThroneHallEconomyBaseFragment<? extends Serializable, ? extends Controller>> tabFragments = new ArrayList<ThroneHallEconomyBaseFragment<? extends Serializable, ? extends Controller>>(
				2);
		tabFragments.add(new ThroneHallCurrentHoldingFragment());
		tabFragments.add(new ThroneHallEconomyPage());
		// The list of base fragments is re-typed through a wildcard list because Java generics are
		// invariant; the unchecked cast warning is suppressed on the method.
		return new TabAdapter((List<TabContent<? extends Serializable, ? extends Controller>>) (List<?>) tabFragments) {
			@Override
			public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tabContent) {
				// Only the current-holding fragment gets the current label; any other tab content,
				// here the economy page, gets the all label.
				return createTabButton(tabContent instanceof ThroneHallCurrentHoldingFragment ? getLabel(R.string.current)
						: getLabel(R.string.all));
			}
		};
	}
}
