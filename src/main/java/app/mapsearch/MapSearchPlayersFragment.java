/*
 * Player and alliance search screen. A name field starts a combined player and alliance search,
 * the X and Y fields open map coordinates, and the list shows either recommended targets or search
 * results. Results arrive in onHoldingResult and are stored in searchResults; loadItems returns
 * that array, so refreshItems redraws from it. Rows mix player items, alliance items and null
 * entries that act as section headers; the bind overrides hide or relabel fields for alliance
 * items. Clicking an alliance searches players by the alliance name, clicking a player loads that
 * player's coordinates, and a SearchPlayersEntity result opens its coordinates.
 */
package app.mapsearch;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.SearchPlayersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchOtherAsyncService;

import app.alliance7.AllianceInviteTextWatcher;
import app.polls.PollsTextWatcher;
import ui.map.search.IndependentSearchCallback;
import ui.map.search.MapSearchRequester;
import ui.map.search.PlayersSearchCallback;

public class MapSearchPlayersFragment
		extends
		MapSearchBaseFragment<MapSearchTabDetailsEntity, MapSearchRequester, MapSearchByFilterEntity.SearchResultsItem> {

	public TextView suggestedTargetsLabel;
	public EditText playersEdit;
	public EditText xEdit;
	public EditText yEdit;

	/**
	 * One listener instance is set on both the search button and the show-on-map button.
	 */
	public final SearchClickListener clickListener = new SearchClickListener(this);

	@Override
	public final void initViews(View v) {
		super.initViews(v);

		playersEdit = (EditText) v.findViewById(R.id.edPlayers);

		playersEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		Button searchButton = (Button) v.findViewById(R.id.search_button);
		SearchClickListener clickListener = this.clickListener;
		searchButton.setOnClickListener(clickListener);

		xEdit = (EditText) v.findViewById(R.id.etX);
		// Long-press is turned off on both coordinate fields.
		xEdit.setLongClickable(false);

		xEdit.addTextChangedListener(new AllianceInviteTextWatcher(2, this));

		yEdit = (EditText) v.findViewById(R.id.etY);
		yEdit.setLongClickable(false);

		yEdit.addTextChangedListener(new PollsTextWatcher(1, this));

		Button showOnMapButton = (Button) v
				.findViewById(R.id.show_on_map);
		showOnMapButton.setOnClickListener(clickListener);

		suggestedTargetsLabel = (TextView) v
				.findViewById(R.id.suggested_targets_lbl);
	}

	@Override
	public final void updateContent() {
		// Recommended targets from the model take priority; when present they replace
		// searchResults and the label is shown.
		MapSearchByFilterEntity.SearchResultsItem[] suggestedTargets = model
				.getRecommendedTargets();

		if (suggestedTargets != null) {
			suggestedTargetsLabel.setVisibility(View.VISIBLE);
			searchResults = suggestedTargets;
			refreshItems();
		} else {
			suggestedTargetsLabel.setVisibility(View.GONE);
			// The adapter's current row count decides whether the "no suitable targets" text is
			// made visible.
			if (adapter.getCount() > 0) {
				noResultsView.setVisibility(View.GONE);
			} else {
				noResultsView.setVisibility(View.VISIBLE);
				noResultsView.setText(R.string.no_suitable_targets);
			}
		}
	}

	@Override
	public final void onHoldingResult(Bundle input, Object model) {
		if (model instanceof MapSearchByFilterEntity) {
			searchResults = ((MapSearchByFilterEntity) model).getSearchResults();
			if (searchResults != null && searchResults.length > 0) {
				noResultsView.setText("");
				suggestedTargetsLabel.setVisibility(View.GONE);
			} else {
				noResultsView.setText(R.string.no_results_found);
			}
			refreshItems();
		} else if (model instanceof SearchPlayersEntity) {
			SearchPlayersEntity entity = (SearchPlayersEntity) model;
			// A looked-up player's coordinates open straight on the map.
			int x = entity.getX();
			int y = entity.getY();
			controller.openCoordinates(x, y);
		}
	}

	@Override
	public final void onItemClicked(View view, int position, MapSearchByFilterEntity.SearchResultsItem id) {
		MapSearchByFilterEntity.SearchResultsItem itemData = id;
		onPlayerItemClicked(itemData);
	}

	/**
	 * A null item does nothing; an alliance item searches players by its name through the
	 * controller, and a player item asks the async service for that player's coordinates through a
	 * PlayersSearchCallback built from the controller and its listener.
	 */
	public final void onPlayerItemClicked(MapSearchByFilterEntity.SearchResultsItem itemData) {
		if (itemData != null) {
			if (itemData.isAllianceSearchItem()) {
				controller.searchPlayers(itemData.getName());
			} else {
				String name = itemData.getName();
				MapSearchRequester requester = controller;
				MapSearchOtherAsyncService asyncService = AsyncServiceFactory
						.createAsyncService(MapSearchOtherAsyncService.class,
								new PlayersSearchCallback(requester,
										requester.listener));
				asyncService.loadPlayerCoordinates(name);
			}
		}
	}

	@Override
	public final void bindDistance(View view,
								MapSearchByFilterEntity.SearchResultsItem searchResult) {
		// Alliance rows have no distance; label and value are hidden and are set visible again for
		// player rows.
		if (searchResult.isAllianceSearchItem()) {
			distanceView.setVisibility(View.GONE);
			distanceValueView.setVisibility(View.GONE);
		} else {
			distanceView.setVisibility(View.VISIBLE);
			distanceValueView.setVisibility(View.VISIBLE);

			super.bindDistance(view, searchResult);
		}
	}

	@Override
	public final void bindLevel(View view,
							 MapSearchByFilterEntity.SearchResultsItem searchResult) {
		// Points are hidden for alliance rows in the same way.
		if (searchResult.isAllianceSearchItem()) {
			levelView.setVisibility(View.GONE);
			levelValueView.setVisibility(View.GONE);
		} else {
			levelView.setVisibility(View.VISIBLE);
			levelValueView.setVisibility(View.VISIBLE);

			super.bindLevel(view, searchResult);
		}
	}

	@Override
	public final void bindName(View view,
							MapSearchByFilterEntity.SearchResultsItem searchResult) {
		if (searchResult.isAllianceSearchItem()) {
			// Alliance rows label the name as alliance and colour it as a clickable alliance.
			nameView.setText(R.string.alliance);
			nameValueView.setText(searchResult.getName());
			nameValueView.setTextColor(getResources().getColor(
					R.color.ClickableAllianceColor));
		} else {
			super.bindName(view, searchResult);
		}
	}

	@Override
	public final void bindType(View view,
							MapSearchByFilterEntity.SearchResultsItem searchResult) {
		if (searchResult.isAllianceSearchItem()) {
			// Alliance rows show their member count in place of the alliance field, e.g. 25
			// members gives "25".
			typeView.setText(R.string.ranking_members);
			typeValueView.setText(String.format("%1$d",
					searchResult.getMembersCount()));
			typeValueView.setTextColor(getResources().getColor(
					R.color.TextColorWhite));
		} else {
			super.bindType(view, searchResult);
		}
	}

	@Override
	public final void bindItem(View view, int position,
			MapSearchByFilterEntity.SearchResultsItem searchResult) {
		// Views are looked up first so that the header branch can hide them.
		super.findViews(view);
		// A null item is a section header (players or alliances)
		if (searchResult == null) {
			arrowView.setVisibility(View.GONE);
			playerAvatarView.setVisibility(View.GONE);
			imageView.setVisibility(View.GONE);
			holdingTypeImageView.setVisibility(View.GONE);
			distanceValueView.setVisibility(View.GONE);
			typeView.setVisibility(View.GONE);
			typeValueView.setVisibility(View.GONE);
			levelView.setVisibility(View.GONE);
			levelValueView.setVisibility(View.GONE);
			nameView.setVisibility(View.GONE);
			distanceView.setVisibility(View.GONE);
			// A header at position 0 reads "players" unless entry 1 is an alliance item; every
			// other header reads "alliances". For [null, player, null, alliance], position 0 gets
			// "players" and position 2 gets "alliances"; for [null, alliance], position 0 gets
			// "alliances". A header at 0 therefore needs a non-null entry at index 1.
			if ((position == 0) && !searchResults[1].isAllianceSearchItem()) {
				nameValueView.setText(R.string.players);
			} else {
				nameValueView.setText(R.string.alliances);
			}
			nameValueView.setTextColor(getResources().getColor(
					R.color.TextColorGameOfLuckLabel));
        } else {
			// Every field hidden by the header branch is made visible again before the base
			// binding runs; the base bindItem then calls this class's bind overrides.
			arrowView.setVisibility(View.VISIBLE);
			playerAvatarView.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.VISIBLE);
			holdingTypeImageView.setVisibility(View.VISIBLE);
			distanceValueView.setVisibility(View.VISIBLE);
			typeView.setVisibility(View.VISIBLE);
			typeValueView.setVisibility(View.VISIBLE);
			levelView.setVisibility(View.VISIBLE);
			levelValueView.setVisibility(View.VISIBLE);
			nameView.setVisibility(View.VISIBLE);
			distanceView.setVisibility(View.VISIBLE);
			super.bindItem(view, position, searchResult);
		}
	}

	@Override
	public final MapSearchByFilterEntity.SearchResultsItem[] loadItems() {
		// Returned as-is, so the list holds exactly the latest assigned array, null before any is
		// set.
		return searchResults;
	}

	@Override
	public final int getHeaderLayoutId() {
		return R.layout.view_map_search_players_allies_header;
	}

	/**
	 * Picker selections are ignored on this screen.
	 */
	@Override
	public final void onPickerValueSelected(EditText edit,
			PickerDialogValue pickerValue) {

	}

	public static void searchPlayers(MapSearchPlayersFragment mapSearchPlayersFragment) {
		String players = mapSearchPlayersFragment.playersEdit.getText().toString();
		// Only empty text is skipped; the text is sent untrimmed, so a run of spaces still
		// triggers a search.
		if (!players.equals("")) {
			Class<MapSearchOtherAsyncService> serviceClass = MapSearchOtherAsyncService.class;
			MapSearchRequester controller = mapSearchPlayersFragment.controller;
			MapSearchOtherAsyncService asyncService = AsyncServiceFactory
					.createAsyncService(serviceClass,
							new IndependentSearchCallback(controller,
									controller.listener));
			asyncService.mapSearchPlayersAndAlliances(players);
		}
	}

	/**
	 * Both fields must be non-empty, or an error dialog is shown instead. Text that is not a valid
	 * int, such as a lone "-", shows the same dialog.
	 */
	public static void showCoordinatesOnMap(MapSearchPlayersFragment mapSearchPlayersFragment) {
		String x = mapSearchPlayersFragment.xEdit.getText().toString();
		String y = mapSearchPlayersFragment.yEdit.getText().toString();
		boolean valid = x != null && !x.equals("") && y != null && !y.equals("");
		int i = 0;
		int j = 0;
		if (valid) {
			try {
				// parseInt accepts a leading sign, e.g. "-3" gives -3; out-of-range text such as
				// "99999999999" throws and shows the error dialog.
				i = Integer.parseInt(x);
				j = Integer.parseInt(y);
			} catch (NumberFormatException e) {
				valid = false;
			}
		}
		if (valid) {
			mapSearchPlayersFragment.controller.openCoordinates(i, j);
		} else {
			MessageDialog dialog = DialogFactory
					.createErrorWithMessageId(R.string.notification_for_x_y);
			// Dismissing the error dialog hides the fragment's content through DismissListener.
			dialog.addDismissListener(new DismissListener(mapSearchPlayersFragment));
			dialog.show(mapSearchPlayersFragment.getFragmentManager(), "provide_x_y");
		}
	}
}
