/*
 * Click listener shared by the sell screen's publish, instant and use-item buttons. It forwards
 * each button to the matching static action on MarketSellFragment and ignores any other view id.
 */
package market2;

import android.view.View;

import app.market.MarketSellPagerController;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.market.MarketSellEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class MarketSellClickListener extends AbstractView<MarketSellEntity, MarketSellPagerController>.SafeClickListener {
	public final MarketSellFragment fragment;

	public MarketSellClickListener(MarketSellFragment fragment) {
		// SafeClickListener is an inner class of AbstractView, so the fragment is passed as its
		// enclosing instance.
		fragment.super();
		this.fragment = fragment;
	}

	@Override
	public final void onClickAction(View view) {
		if (view.getId() == R.id.publish) {
			MarketSellFragment.publishOffer2(fragment);
		} else if (view.getId() == R.id.instant) {
			MarketSellFragment.instantSell2(fragment);
		} else if (view.getId() == R.id.use_item) {
			MarketSellFragment.useItem(fragment);
		}
	}
}
