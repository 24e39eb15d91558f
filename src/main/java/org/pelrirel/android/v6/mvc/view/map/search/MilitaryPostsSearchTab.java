package org.pelrirel.android.v6.mvc.view.map.search;

import org.pelrirel.android.seasons.R;

/**
 * 
 * View used for displaying map search military posts tab
 * 
 */
public class MilitaryPostsSearchTab extends MapSearchResultsView {

	@Override
	public final String getHeaderTitle() {
		// This header title is the only thing that sets this tab apart from the shared results
		// view.
		return getLabel(R.string.map_search_military_posts);
	}
}
