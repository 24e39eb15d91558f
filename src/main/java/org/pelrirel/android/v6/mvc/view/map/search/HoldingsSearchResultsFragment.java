/*
 * Binds each holdings search result into a list row for the map search results view, using one row
 * layout for every position and the holdings label as the header title.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class HoldingsSearchResultsFragment extends MapSearchResultsView{

	@Override
	public final int getItemLayoutId(int position) {
		return R.layout.list_item_indipendant;
	}

	@Override
	public final String getHeaderTitle() {
		return getLabel(R.string.holdings);
	}


	@Override
	public final void bindResult(View view, int listPosition, MapSearchByFilterEntity.SearchResultsItem item) {
		TextView name = (TextView) view.findViewById(R.id.tvResultLevel);
		name.setText(item.getName());
		TextView level = (TextView) view.findViewById(R.id.tvLevel);
		// The level field is hidden for holdings, so a row shows only the name and the distance.
		level.setVisibility(View.GONE);
		TextView distance = (TextView) view.findViewById(R.id.tvDistance);
		Integer itemDistance = item.getDistance();
		distance.setText(NumberUtils.groupingFormat.format(itemDistance));
	}
	
}
