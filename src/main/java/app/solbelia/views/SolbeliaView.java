package app.solbelia.views;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import app.solbelia.SolbeliaTabController;

/**
 * Two tabs: invite first, then the babysitter settings.
 */
public class SolbeliaView extends TabHostFragment {

	@Override
	public final String getTitleText() {
		return getLabel(R.string.solbelia);
	}

	/** Each tab loads its own list: invitations, then the sitters and sat accounts. */
	@Override
	public final Controller createController() {
		return new SolbeliaTabController();
	}

	@Override
	public final TabAdapter createTabAdapter() {
		ArrayList tabsList = new ArrayList<>();
		tabsList.add(new SolbeliaInviteView());
		tabsList.add(new SolbeliaSettingsView());
		return new TabAdapter(tabsList) {
			@Override
			public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
				// The invite tab is labelled invite; every other tab gets the solbelia label.
				String text = tab instanceof SolbeliaInviteView ? getLabel(R.string.invite) : getLabel(R.string.solbelia);
				return createTabButton(text);
			}
		};
	}
}
