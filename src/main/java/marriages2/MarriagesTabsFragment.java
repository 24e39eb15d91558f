/*
 * The marriages screen is a tab host with two tabs, current marriages first and history second. It
 * sets the screen title from the marriages label and labels each tab by its fragment type. refresh
 * reloads the palace home data through PalaceHomeCallback, using the listener of the controller
 * this host creates.
 */
package marriages2;

import android.view.View;

import app.mvc.controller.Controller;
import app.people.MarriageProfileController;
import app.mvc.controller.BaseController;
import app.people.PalaceHomeCallback;
import app.fragments.TabHostFragment;
import app.fragments.TabContent;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.PalaceHomeAsyncService;

public class MarriagesTabsFragment extends TabHostFragment {
	@Override
	public final void refresh() {
		// The callback gets the host controller's listener, so the result goes back through that
		// controller.
		AsyncServiceFactory.createAsyncService(
				PalaceHomeAsyncService.class,
				new PalaceHomeCallback(((BaseController)controller).listener)
		).load();
	}

	/** The marriages' controller: its listener reloads the palace when the screen is left. */
	@Override
	public final Controller createController() {
		return new MarriageProfileController();
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.marriages);
	}

	@Override
	public final TabAdapter createTabAdapter() {
		// Tab order follows this list: current first, history second.
		ArrayList<TabContent> tabs = new ArrayList<>(2);
		tabs.add(new MarriagesCurrentFragment());
		tabs.add(new MarriagesHistoryFragment());
		return new TabAdapter(tabs) {

			@Override
			public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
				// Any tab that is not the current-marriages fragment gets the history label.
				return createTabButton(
						tab instanceof MarriagesCurrentFragment
								? getLabel(R.string.marriages_current)
								: getLabel(R.string.marriages_history));
			}

		};
	}
}
