/*
 * Lists independent-city map search results under a fixed header, with a footer and a new-search
 * button. Rows come straight from the model's search results. Every row shows the same level
 * string, read from the search_result_level parameter, plus the item's distance with digit
 * grouping. Tapping a row opens the map at its coordinates, and the new-search button plays a
 * sound and refreshes the list.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity.SearchResultsItem;
import app.callbacks.MapSearchPlayersController;

public class IndependentCitiesSearchView extends BaseListViewFragment<MapSearchByFilterEntity, MapSearchPlayersController, Object> {

	/**
	 * Set in initViews from params and written into every row by bindItem, so all rows show the
	 * same level.
	 */
	public String level;

	@Override
	public final int getHeaderLayoutId() {
		return R.layout.view_map_search_header;
	}

	@Override
	public final int getItemLayoutId(int position) {
		return R.layout.list_item_indipendant;
	}

	@Override
	public final void bindItem(View view, int position, Object item) {
		// Items come in as Object and must be SearchResultsItem; any other type fails this cast.
		SearchResultsItem itemp = (SearchResultsItem) item;
		((TextView) view.findViewById(R.id.tvLevel)).setText(level);
		((TextView) view.findViewById(R.id.tvDistance)).setText(NumberUtils.groupingFormat.format(itemp.getDistance()));
	}

	@Override
	public final void onBeforeListSetup(View view) {
		Button newSearchBtn = (Button) view.findViewById(R.id.new_search_button);
		newSearchBtn.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The sound plays before refresh starts the new search.
				playSoundFx();
				refresh();
			}
		});
	}

	@Override
	public final int getFooterLayoutId() {
		return R.layout.view_map_search_footer;
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.search_result);
	}

	@Override
	public final Object[] loadItems() {
		MapSearchByFilterEntity model = this.model;
		return model.getSearchResults();
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void onItemClicked(View view, int position, Object item) {
		SearchResultsItem itemp = (SearchResultsItem) item;
		int x = itemp.getX();
		int y = itemp.getY();
		controller.openCoordinates(x, y);
	}

	@Override
	public final void initViews(View view) {
		super.initViews(view);
		((TextView) view.findViewById(R.id.search_result_header)).setText(R.string.indipendent_cities);
        // Stored for bindItem rather than read per item, because the level comes from the screen's
        // parameters and not from each result.
        level =  params.getString("search_result_level");
		showFooter();
	}
}
