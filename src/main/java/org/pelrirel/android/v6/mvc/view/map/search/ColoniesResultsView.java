/*
 * Supplies the results-list header title for colony searches; everything else comes from
 * MapSearchResultsView.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import org.pelrirel.android.seasons.R;

public class ColoniesResultsView extends MapSearchResultsView {
	@Override
	public final String getHeaderTitle() {
		return getLabel(R.string.map_search_colonies);
	}
}
