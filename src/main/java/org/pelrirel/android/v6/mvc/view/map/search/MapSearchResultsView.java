/*
 * Base list screen for map-search results. Rows come from model.getSearchResults(), and each row
 * shows a name, an optional alliance tag, points and distance. Subclasses supply the header title
 * and may replace row binding by overriding bindResult and getItemLayoutId. Tapping a row sends
 * its x/y coordinates to the controller. The footer's new-search button refreshes the view.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import app.callbacks.MapSearchPlayersController;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public abstract class MapSearchResultsView extends BaseListViewFragment<MapSearchByFilterEntity,
		MapSearchPlayersController, MapSearchByFilterEntity.SearchResultsItem> {
	@Override
	public final int getHeaderLayoutId() {
		return R.layout.view_map_search_header;
	}

	@Override
	public final int getFooterLayoutId() {
		return R.layout.view_map_search_footer;
	}

	/**
	 * The new-search button is found in the view passed here, which must include the footer layout
	 * from getFooterLayoutId.
	 */
	@Override
	public final void onBeforeListSetup(View view) {
		((Button) view.findViewById(R.id.new_search_button)).
				setOnClickListener(new NewSearchClickListener(this));
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final MapSearchByFilterEntity.SearchResultsItem[] loadItems() {
		return model.getSearchResults();
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.search_result);
	}

	@Override
	public int getItemLayoutId(int position) {
		return R.layout.list_item_map_search_result;
	}

	@Override
	public void bindItem(View view, int item_position, MapSearchByFilterEntity.SearchResultsItem entry) {
		bindResult(view, item_position, entry);
	}

	public void bindResult(View view, int item_position, MapSearchByFilterEntity.SearchResultsItem entry) {
		((TextView) view.findViewById(R.id.map_search_player_name))
				.setText(entry.getName());

		String alliance = entry.getAllianceName();
		// The alliance view is shown for rows with an alliance and hidden for rows without one.
		if (alliance != null) {
			TextView allianceName = (TextView) view.findViewById(
					R.id.map_search_alliance_name);
			allianceName.setVisibility(View.VISIBLE);
			// For example, an alliance name "ABC" is displayed as "[ABC]".
			allianceName.setText(LocaleManager.format("[%s]", alliance));
		} else {
			view.findViewById(R.id.map_search_alliance_name).setVisibility(View.GONE);
		}

		((TextView) view.findViewById(R.id.map_search_points)).setText(
				NumberUtils.groupingFormat.format(entry.getPoints()));

		((TextView) view.findViewById(R.id.map_search_distance)).setText(
				NumberUtils.groupingFormat.format(entry.getDistance()));
	}

	@Override
	public final void initViews(View view) {
		// The header text is set after the base view setup, so the header from getHeaderLayoutId
		// is expected to be present by then.
		super.initViews(view);

		((TextView) view.findViewById(R.id.search_result_header)).setText(getHeaderTitle());
	}

	/**
	 * Title text shown in the header row above the results.
	 */
	public abstract String getHeaderTitle();

	@Override
	public final void onItemClicked(View view, int id, MapSearchByFilterEntity.SearchResultsItem entry) {
		// The map is opened at the tapped row's coordinates.
		MapSearchByFilterEntity.SearchResultsItem item = entry;
		int x = item.getX();
		int y = item.getY();
		controller.openCoordinates(x, y);
	}
}
