/*
 * Hosts the espionage screen's tabs under an EspionageTabController. Each updateContent call sets
 * the controller's showLog flag from the current params. createTabAdapter builds the tab list and
 * an adapter that labels each tab by its class.
 */
package app.espionage;

import android.view.View;

import com.google.android.gms.internal.measurement.b0_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;

import app.commandcenter2.EspionageTabController;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;

public class EspionageTabsFragment extends TabHostFragment {

	@Override
	public final Controller createController() {
		return new EspionageTabController();
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.command_center_espionage_title);
	}

	@Override
	public final void updateContent() {
		super.updateContent();

		// The flag is set to false on every update that lacks the key, so a value left by earlier
		// params does not carry over.
		if (params != null && params.containsKey("in_espionage_history_log")) {
			((EspionageTabController) controller).showLog = true;
		} else {
			((EspionageTabController) controller).showLog = false;
		}
	}

	@Override
	public final TabAdapter createTabAdapter() {
		// This is only the initial capacity of the list, which still grows if the third tab is
		// added.
		final int TABS_COUNT = 2;
		List<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList<TabContent<? extends Serializable, ? extends Controller>>(
				TABS_COUNT);

		// The espionage tab keeps a reference back to this host fragment.
		EspionageTabFragment tabFragment = new EspionageTabFragment();
		tabFragment.tabHost = this;
		tabs.add(tabFragment);
		tabs.add(new CounterEspionageFragment());
		// The scouting tab is added only when b0_2.b is false and currentType matches none of the
		// five constants. For example, type 4 gives two tabs, while type 7 gives three.
		if (!b0_2.b) {
			final int GREEK_SL_TYPE = 4;
			final int ENGLISH_SL_TYPE = 22;
			final int ESPERANTO_SL_TYPE = 21;
			final int TEST_SL_TYPE = 5;
			final int FRENCH_SL_TYPE = 3;
			int type = PelriRelV6App.currentType;
			if (type != GREEK_SL_TYPE && type != ENGLISH_SL_TYPE && type != ESPERANTO_SL_TYPE && type != TEST_SL_TYPE && type != FRENCH_SL_TYPE) {
				tabs.add(new ScoutingFragment());
			}
		}

		return new TabAdapter(tabs) {
			@Override
			public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
				// msg stays null for any other tab class; only the three classes above are ever
				// added, so each added tab gets a label.
				String msg = null;

				if (tab instanceof EspionageTabFragment) {
					msg = getLabel(R.string.command_center_espionage_tab_title);
				}
				if (tab instanceof CounterEspionageFragment) {
					msg = getLabel(R.string.command_center_counter_espionage_tab_title);
				}
				if (tab instanceof ScoutingFragment) {
					msg = getLabel(R.string.command_center_scouting_tab_title);
				}

				return createTabButton(msg);
			}
		};
	}
}
