package app.mapsearch;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;

import ui.map.search.MapSearchRequester;

/**
 * Sends both search buttons to the fragment's static actions. The onClickAction name shows that
 * the click goes through the SafeClickListener wrapper.
 */
public final class SearchClickListener
		extends
		AbstractView<MapSearchTabDetailsEntity, MapSearchRequester>.SafeClickListener {
	public final MapSearchPlayersFragment fragment;

	public SearchClickListener(MapSearchPlayersFragment mapSearchPlayersFragment) {
		// An inner class of AbstractView needs an enclosing instance, and here that is the
		// fragment.
		mapSearchPlayersFragment.super();
		this.fragment = mapSearchPlayersFragment;
	}

	@Override
	public final void onClickAction(View v) {
		int id = v.getId();
		if (id == R.id.search_button) {
			MapSearchPlayersFragment.searchPlayers(fragment);
		} else if (v.getId() == R.id.show_on_map) {
			MapSearchPlayersFragment.showCoordinatesOnMap(fragment);
		}
	}
}
