/*
 * Runs the live player and alliance search on the map. Each edit of the search box, through
 * SearchTextWatcher, posts searchRunnable on the shared handler after a pause, and the runnable
 * either starts an async search or clears the results. When results arrive, updateContent flattens
 * them into the items list shared with SearchResultsAdapter: a players header string and the user
 * items, then an alliance header string and the alliance items. A floating alliance label shows
 * while the alliance section lies below the visible rows. Tapping a user or alliance row starts a
 * follow-up async request through the controller's listener.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersAndAlliancesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchPlayersAndAlliancesService;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchPlayersFromAlliancesService;
import org.pelrirel.android.v6.mvc.service.map.search.SearchPlayerAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.ScreenUtils;
import app.callbacks.AttackStep2Loader;
import app.callbacks.MapSearchPlayersCallback2;
import app.callbacks.MapSearchResultsCallback;
import app.callbacks.SearchPlayersCallback;

public class MapSearchPlayersAndAlliancesFragment extends
		AbstractView<MapSearchPlayersAndAlliancesEntity, AttackStep2Loader> implements View.OnClickListener,
		AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

	public EditText searchInput;
	public ImageButton clearButton;
	public Handler handler;
	public Runnable searchRunnable;
	public ArrayList<Serializable> items;
	public SearchResultsAdapter adapter;
	public TextView emptyView;
	public ListView resultsList;
	public TextView allianceTagView;
	/**
	 * Index in items of the alliance header string; the scroll handler and updateContent compare
	 * the list's last visible position with it.
	 */
	public int alliancesStartIndex = 0;

	public MapSearchPlayersAndAlliancesFragment() {
		baseHeaderLayout = R.layout.header_map_search_players_or_alliances;
	}

	@Override
	public final boolean hasDefaultBackground() {
		return false;
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.map_search);
	}

	@Override
	public final void refresh() {
		// Drops any search still waiting on the handler, so it cannot fire after the view
		// refreshes.
		handler.removeCallbacks(searchRunnable);
		super.refresh();
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public void initViews(View mainView) {
		Button btCancel = (Button) mainView.findViewById(R.id.bCancel);
		btCancel.setOnClickListener(this);

		clearButton = (ImageButton) mainView.findViewById(R.id.ibClear);
		clearButton.setVisibility(View.GONE);
		clearButton.setOnClickListener(this);
		if(!ScreenUtils.isTablet(getActivity())) {
			hideTitleBar();
		}
		searchInput = (EditText) mainView.findViewById(R.id.search);
		searchInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		handler = new Handler();
		items = new ArrayList<Serializable>();
		resultsList = (ListView) mainView.findViewById(R.id.players_alliances_list_view_results);
		adapter = new SearchResultsAdapter(getActivity(), items);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		emptyView = (TextView) mainView.findViewById(R.id.empty_list_view);
		resultsList.setEmptyView(mainView.findViewById(R.id.empty_list_view));
		resultsList.setAdapter(adapter);
		resultsList.setOnScrollListener(this);
		resultsList.setOnItemClickListener(this);
		emptyView.setVisibility(View.GONE);
		resultsList.setVisibility(View.GONE);
		// Runs on the handler after the typing delay, so it reads the box's text when it runs, not
		// when the edit happened.
		searchRunnable = new Runnable() {

			@Override
			public final void run() {
				String term = searchInput.getText().toString();
				if (!term.equals("")) {
					searchPlayersAndAlliances(term);
				} else {
					items.clear();
					resultsList.setVisibility(View.GONE);
					allianceTagView.setVisibility(View.GONE);
					clearButton.setVisibility(View.GONE);
				}
			}
		};
		// Assigned after the runnable is built; the runnable reads it only when it runs, on this
		// thread after initViews has returned.
		allianceTagView = (TextView) mainView.findViewById(R.id.alllianceTag);
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	@Override
	public final void onClick(View v) {
		playSoundFx();
		if (v.getId() == R.id.bCancel) {
			// Cancel hides the keyboard, and refresh then also cancels any pending search.
			hideKeyboardFor(v);
			refresh();
		} else if (v.getId() == R.id.ibClear) {
			// Setting empty text fires the watcher, which schedules searchRunnable; that run finds
			// an empty term and clears the items.
			searchInput.setText("");
			clearButton.setVisibility(View.GONE);
			resultsList.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			allianceTagView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		playSoundFx();
		// Rows are section header strings, user items or alliance items; a header matches neither
		// branch, so tapping it only plays the sound.
		Serializable entry = (Serializable)parent.getItemAtPosition(position);
		if (entry instanceof MapSearchPlayersAndAlliancesEntity.UsersItem) {
			MapSearchPlayersAndAlliancesEntity.UsersItem userItem = (MapSearchPlayersAndAlliancesEntity.UsersItem) entry;
			String playerName = userItem.getName();

			// Looks the player up by name, and the result goes to SearchPlayersCallback with the
			// controller's listener.
			AsyncServiceFactory.createAsyncService(SearchPlayerAsyncService.class,
					new SearchPlayersCallback((controller).listener))
					.load(playerName);

		} else if (entry instanceof MapSearchPlayersAndAlliancesEntity.AlliancesItem) {

			MapSearchPlayersAndAlliancesEntity.AlliancesItem alliencesItem = (MapSearchPlayersAndAlliancesEntity.AlliancesItem) entry;
			String alliencesItemName = alliencesItem.getName();

			// Asks for the players of the tapped alliance, by the alliance's name.
			AsyncServiceFactory.createAsyncService(MapSearchPlayersFromAlliancesService.class,
					new MapSearchPlayersCallback2(controller.listener)).mapSearchPlayersView(alliencesItemName);

		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			// Example: with three users the alliance header sits at index 4; if the last visible
			// row is 4 or more, the section is on screen and the floating label hides.
			if (view.getLastVisiblePosition() >= alliancesStartIndex) {
				allianceTagView.setVisibility(View.INVISIBLE);
			} else {
				allianceTagView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void updateContent() {
		// Rebuilds the flat list from the model on each call, so results from an earlier search
		// never remain.
		items.clear();

		if (model.getUsers() != null) {
			MapSearchPlayersAndAlliancesEntity.UsersItem[] playerResult = model
					.getUsers();
			// A players header is added only when there is at least one player.
			if (playerResult != null && playerResult.length != 0) {
				String players = getLabel(R.string.players);
				items.add(players);
				Collections.addAll(items, playerResult);
			}
		}
		if (model.getAlliances() != null) {
			MapSearchPlayersAndAlliancesEntity.AlliancesItem[] allianceResult = model
					.getAlliances();
			if (allianceResult.length > 0) {
				String alliances = getLabel(R.string.alliance);
				// Recorded before the header is added, so it holds the header's own index.
				alliancesStartIndex = items.size();
				items.add(alliances);
				Collections.addAll(items, allianceResult);
				allianceTagView.setVisibility(View.VISIBLE);
			} else {
				allianceTagView.setVisibility(View.INVISIBLE);
			}
		} else {
			allianceTagView.setVisibility(View.INVISIBLE);
		}
		// The list, the empty view and the clear button show only while the box holds text, even
		// when the search found nothing.
		if (searchInput.getText().toString().length() > 0) {
			clearButton.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.VISIBLE);
			resultsList.setVisibility(View.VISIBLE);
		} else {
			clearButton.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			resultsList.setVisibility(View.GONE);
		}

		// Tells the adapter that the shared items list has changed, so the rows are redrawn.
		adapter.notifyDataSetChanged();
		// This uses the same greater-or-equal boundary as the scroll handler, and keeps the label
		// hidden when the visibility set above found no alliances.
		if (allianceTagView.getVisibility() != View.VISIBLE
				|| resultsList.getLastVisiblePosition() >= alliancesStartIndex) {
			allianceTagView.setVisibility(View.INVISIBLE);
		} else {
			allianceTagView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Gets the data for players and alliances
	 *
	 * @param term
	 * 			the string to be searched for
	 */
	public void searchPlayersAndAlliances(String term) {

		// Starts an async search for the term; the result comes back through
		// MapSearchResultsCallback to the controller's listener.
		AsyncServiceFactory.createAsyncService(MapSearchPlayersAndAlliancesService.class,
				new MapSearchResultsCallback((controller).listener))
				.mapSearchPlayersAndAlliances(term);
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.view_map_search_players_or_alliances;
	}

	@Override
	public final void hideError() {
		super.hideError();
		// After an error is dismissed, the current term is searched again if it is not empty.
		if (!searchInput.getText().toString().equals("")) {
			searchPlayersAndAlliances(searchInput.getText().toString());
		}
	}

}
