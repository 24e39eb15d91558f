package app.mapsearch;

import android.view.View;

/**
 * Sends search button taps to the fragment's map search.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final GlobalMapFragment owner;

    public SearchClickListener(GlobalMapFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        owner.openMapSearch();
    }
}
