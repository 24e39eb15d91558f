/*
 * Builds the tabbed diamond treasury screen, where one controller serves every tab. The actions
 * tab is always present, and the quotas tab is added only when the launch params carry a true
 * "hasRights" flag. Each tab button gets its title from the tab's type.
 */
package app.alliance.treasury;

import android.os.Bundle;
import android.view.View;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import app.alliance.diamonds.DiamondsTreasuryLoader;

public class TreasuryFragment extends TabHostFragment {
	/** The tabs load their data through DiamondsTreasuryLoader. */
	@Override
	public final Controller createController() {
		return new DiamondsTreasuryLoader();
	}


	@Override
	public final String getTitleText() {
		return getLabel(R.string.alliance_dimonds_treasury_title);
	}

	@Override
	public final TabHostFragment.TabAdapter createTabAdapter() {
		ArrayList<TabContent<? extends Serializable, ? extends Controller>> tabContents = new ArrayList<>();
		tabContents.add(new DiamondTreasuryActionsView());
		Bundle params = this.params;
		// Missing params or a missing key both count as no rights, because getBoolean falls back
		// to false.
		if (params != null && params.getBoolean("hasRights", false)) {
			tabContents.add(new TreasuryQuotasTab());
		}

		return new TabHostFragment.TabAdapter(tabContents) {
			@Override
			public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
				String titleText;
				if (tab instanceof DiamondTreasuryActionsView) {
					titleText = getLabel(R.string.alliance_dimonds_treasury_actions_tab_title);
				} else {
					titleText = getLabel(R.string.alliance_dimonds_treasury_quotas_tab_title);
				}
				return createTabButton(titleText);
			}
		};
	}
}
