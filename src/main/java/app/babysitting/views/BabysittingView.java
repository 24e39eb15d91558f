package app.babysitting.views;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import app.babysitting.BabysittingTabController;

/**
 * Two tabs: invite first, then the babysitter settings.
 */
public class BabysittingView extends TabHostFragment {

	@Override
	public final String getTitleText() {
		return getLabel(R.string.solbelia);
	}

	/** Each tab loads its own list: invitations, then the sitters and sat accounts. */
	@Override
	public final Controller createController() {
		return new BabysittingTabController();
	}

	@Override
	public final TabAdapter createTabAdapter() {
		ArrayList tabsList = new ArrayList<>();
		tabsList.add(new BabysittingInviteView());
		tabsList.add(new BabysittingSettingsView());
		return new TabAdapter(tabsList) {
			@Override
			public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
				// The invite tab is labelled invite; every other tab gets the babysitting label.
				String text = tab instanceof BabysittingInviteView ? getLabel(R.string.invite) : getLabel(R.string.solbelia);
				return createTabButton(text);
			}
		};
	}
}
