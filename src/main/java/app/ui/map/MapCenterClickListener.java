/*
 * Centers the map view on the tile given by the app-wide selected tab and sub-tab indices, read at
 * click time so the latest static values are used.
 */
package app.ui.map;

import android.view.View;

import org.pelrirel.android.v6.PelriRelV6App;

public final class MapCenterClickListener implements View.OnClickListener {
    public final GlobalMapFragment owner;

    public MapCenterClickListener(GlobalMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int tabX = PelriRelV6App.selectedTabIndex;
        int tabY = PelriRelV6App.selectedSubTabIndex;
        owner.mapView.centerOnTile(tabX, tabY);
    }
}
