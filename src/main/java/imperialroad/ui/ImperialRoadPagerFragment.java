/*
 * Hosts two imperial road tabs, the single-road view and the whole-empire itineraries, which share
 * one ImperialRoadLoader controller. onCreate reads the road id from the host's params and stores
 * it on that loader before the tabs use it.
 */
package imperialroad.ui;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.mvc.controller.Controller;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import org.pelrirel.android.seasons.R;
import app.imperialroad.ImperialRoadLoader;

public class ImperialRoadPagerFragment extends TabHostFragment {

	@Override
	public final Controller createController() {
		return new ImperialRoadLoader();
	}

	@Override
	public final String getTitleText() {
		return getLocalizedString(R.string.imperial_road);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// params should hold ID_CONTROLLER: a missing key yields road id 0, and a null params
		// throws.
		final Bundle arguments = params; 
		int id = arguments.getInt("ID_CONTROLLER");
		((ImperialRoadLoader) controller).roadId = id;
	}

	@Override
	public final TabAdapter createTabAdapter() {
		List<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList<TabContent<? extends Serializable, ? extends Controller>>(2);
		tabs.add(new ImperialRoadFragment());
		tabs.add(new RoadsItinerariesFragment());
		return new TabAdapter(tabs) {

			@Override
			public final View createTabView(
					TabContent<? extends Serializable, ? extends Controller> tab) {
				// The label is chosen by tab type: ImperialRoadFragment instances get the road
				// label, and every other tab gets the whole-empire label.
				return createTabButton(tab instanceof ImperialRoadFragment ? getLocalizedString(R.string.imperial_road)
						: getLocalizedString(R.string.imperial_road_whole_empire));
			}

		};
	}
}
