/*
 * Opens the map at the shown wonder's location: it locks the screen and passes the first two
 * entries of the wonder's map coordinates to the ranking controller's openCoordinates.
 */
package wonders.ui;

import android.view.View;

import wonders2.WondersRankingController;

public final class WonderLocateClickListener implements View.OnClickListener {
    public final WonderDetailFragment fragment;

    public WonderLocateClickListener(WonderDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.disableRootView();
        fragment.disableLayout();
        ((WondersRankingController) WonderDetailFragment.getLocateController(fragment)).openCoordinates(fragment.wonder.getMapCoordinates()[0], fragment.wonder.getMapCoordinates()[1]);
    }
}
