/*
 * Hosts the noble tokens screen as two tabs backed by one NobleTokensController, with the purchase
 * tab first and the upgrade tab second. The tab adapter labels each tab button with the buy or
 * upgrade string.
 */
package app.nobletokens;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import app.nobletokens.callbacks.NobleTokensController;
import app.mvc.controller.Controller;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;

/**
 * Tabs fragment for the Great People (NobleTokens) screen.
 */
public class NobleTokensTabsFragment extends TabHostFragment {

	@Override
	public final String getTitleText() {
		return resolveString(R.string.black_market_subtab_meldenor);
	}

	@Override
	public Controller createController() {
		return new NobleTokensController();
	}

	@Override
	public final TabAdapter createTabAdapter() {
		ArrayList<TabContent> tabs = new ArrayList<>(2);
		tabs.add(new NobleTokensPurchaseFragment());
		tabs.add(new NobleTokensUpgradeFragment());
		return new TabAdapter(tabs) {

			@Override
			public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
				String label;

				// Any tab that is not the purchase fragment gets the upgrade label.
				if (tab instanceof NobleTokensPurchaseFragment) {
					label = getString(R.string.buy);
				} else {
					label = getString(R.string.upgrade);
				}

				return createTabButton(label);
			}
		};
	}
}
