/*
 * Supplies the results-list header title for trade post searches; everything else comes from
 * MapSearchResultsView.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import org.pelrirel.android.seasons.R;

public class TradePostsResultsView extends MapSearchResultsView {
	@Override
	public final String getHeaderTitle() {
		return getLabel(R.string.map_search_trade_posts);
	}
}
