package app.mapsearch;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.view.AbstractView;

/**
 * Sends search button taps to the fragment's map search. For the players search it sends both
 * search buttons to the fragment's static actions.
 */
public final class SearchClickListener extends AbstractView.SafeClickListener {
    public final GlobalMapFragment owner;
    public final MapSearchPlayersFragment fragment;

    public SearchClickListener(GlobalMapFragment fragment) {
        // An inner class of AbstractView needs an enclosing instance, and here that is the
        // fragment.
        fragment.super();
        owner = fragment;
        this.fragment = null;
    }

    public SearchClickListener(MapSearchPlayersFragment mapSearchPlayersFragment) {
        mapSearchPlayersFragment.super();
        owner = null;
        this.fragment = mapSearchPlayersFragment;
    }

    @Override
    public final void onClickAction(View v) {
        if (owner != null) {
            owner.openMapSearch();
            return;
        }
        int id = v.getId();
        if (id == R.id.search_button) {
            MapSearchPlayersFragment.searchPlayers(fragment);
        } else if (v.getId() == R.id.show_on_map) {
            MapSearchPlayersFragment.showCoordinatesOnMap(fragment);
        }
    }
}
