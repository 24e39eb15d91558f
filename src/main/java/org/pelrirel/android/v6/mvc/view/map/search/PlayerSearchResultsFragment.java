/*
 * Shows player search results from MapSearchPlayersEntity, which loadItems supplies as the list's
 * items. Each row shows the player's name in bold, the alliance in brackets, the points with
 * grouping and the distance. Tapping a row asks the controller to open that player's map
 * coordinates. A footer button starts a new map search through MapSearchTabDetailsService.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchTabDetailsService;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import app.callbacks.MapSearchTabCallback;
import app.callbacks.PlaceholderController;

public class PlayerSearchResultsFragment extends
		BaseListViewFragment<MapSearchPlayersEntity, PlaceholderController, Object> {

	@Override
	public final int getItemLayoutId(int position) {
		return R.layout.view_map_search_players_or_alliances_result_players_holder;
	}

	@Override
	public final void bindItem(View view, int listPosition,
			Object o) {
		// Items arrive as Object, so each is cast to the result type; a null item leaves the row
		// untouched.
		MapSearchPlayersEntity.SearchResultsItem item = (MapSearchPlayersEntity.SearchResultsItem) o;
		if (item != null) {
			TextView player_name = (TextView) view
					.findViewById(R.id.player_name);
			player_name.setTypeface(null, Typeface.BOLD);

			TextView player_alliance = (TextView) view
					.findViewById(R.id.player_alliance);
			player_alliance.setTypeface(null, Typeface.BOLD);
			
			TextView player_points = (TextView) view
					.findViewById(R.id.player_points);
			TextView player_distance = (TextView) view
					.findViewById(R.id.player_distance);
			player_name.setText(item.getName());
			String allianceName = item.getAllianceName();
			if (allianceName != null) {
				// For an alliance named ABC the row shows [ABC]; a player without an alliance gets
				// an empty text.
				player_alliance.setText(LocaleManager.format("[%s]", allianceName));
			} else {
				player_alliance.setText("");
			}
			player_points.setText(NumberUtils.groupingFormat.format(item.getPoints()));
			// Points use the grouping format, while the distance is written as a plain number.
			player_distance.setText(String.valueOf(item.getDistance()));
		}
	}

	@Override
	public final void onBeforeListSetup(View mainView) {
		final Button searchButton = (Button) mainView
				.findViewById(R.id.bNewSearch);
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				playSoundFx();
				// The button disables itself before sending the request, so further taps cannot
				// start another search from it.
				searchButton.setEnabled(false);
				AsyncServiceFactory.createAsyncService(MapSearchTabDetailsService.class,
						new MapSearchTabCallback(controller.listener))
						.mapSearchDetails(true);
			}
		});
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.map_search_results);
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final int getFooterLayoutId() {
		return R.layout.view_map_search_players_or_alliances_result_footer;
	}

	@Override
	public final void onItemClicked(View view, int position,
			Object o) {
		MapSearchPlayersEntity.SearchResultsItem item = (MapSearchPlayersEntity.SearchResultsItem) o;
		// The result's x and y go unchanged to the controller, which is cast to
		// PlaceholderController.
		int x = item.getX();
		int y = item.getY();
		((PlaceholderController) controller).openCoordinates(x, y);

	}

	@Override
	public final Object[] loadItems() {
		return ((MapSearchPlayersEntity) model).getSearchResults();
	}

}
