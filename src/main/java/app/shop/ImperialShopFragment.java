/*
 * Hosts the imperial shop as a tab host with two tabs, hot offers first and regular offers second,
 * and refreshes the header each time it is shown.
 */
package app.shop;

import android.view.View;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import app.blackmarket.BlackMarketHostFragment;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;

@ViewForked(BlackMarketHostFragment.class)
public class ImperialShopFragment extends TabHostFragment {

	@Override
	public final String getTitleText() {
		return getString(R.string.imperial_shop);
	}

	@Override
	public final TabAdapter createTabAdapter() {
		ArrayList<TabContent<? extends Serializable, ? extends Controller>> tabFragments = new ArrayList<>();
		tabFragments.add(new HotOffersFragment());
		tabFragments.add(new RegularOffersFragment());
		return new TabAdapter(tabFragments) {

			@Override
			public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
				// Only the hot offers tab gets the hot label; any other tab, here the regular
				// offers, gets the regular label.
				if (tab instanceof HotOffersFragment) {
					return createTabIndicator(getLocalizedString(R.string.hot_offers));
				}
				return createTabIndicator(getLocalizedString(R.string.regular_offers));
			}
		};
	}

	@Override
	public final void onShown() {
		super.onShown();
		refreshHeader();
	}

}
