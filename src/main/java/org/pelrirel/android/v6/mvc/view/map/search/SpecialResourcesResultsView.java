/*
 * Lists special-resource results with a dedicated row layout that shows name, bonus and distance
 * instead of the base row's alliance and points.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class SpecialResourcesResultsView extends MapSearchResultsView {
	@Override
	public final int getItemLayoutId(int position) {
		return R.layout.list_item_map_search_special_resources_result;
	}

	@Override
	public final String getHeaderTitle() {
		return getLabel(R.string.map_search_special_resources);
	}

	@Override
	public final void bindResult(View view, int item_position, MapSearchByFilterEntity.SearchResultsItem entry) {
		((TextView) view.findViewById(R.id.special_resource_name)).setText(
				entry.getName().replaceFirst(" '", " \n'").
						replaceFirst(" \"", " \n\"").
						replaceFirst(":", "\u202B:\u202B\n"));
		((TextView) view.findViewById(R.id.special_resource_bonus)).
				setText(entry.getBonus());

		((TextView) view.findViewById(R.id.special_resource_distance)).setText(
				NumberUtils.groupingFormat.format(entry.getDistance()));
	}
}
