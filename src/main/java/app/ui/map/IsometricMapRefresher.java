/*
 * Restarts the isometric map's draw thread when a dialog over the map fragment is dismissed;
 * nothing happens if the fragment has no map view at that moment.
 */
package app.ui.map;

import app.dialog.BaseDialogFragment;
import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;

public final class IsometricMapRefresher implements BaseDialogFragment.DismissCallback {
    public final GlobalMapFragment owner;

    public IsometricMapRefresher(GlobalMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        IsometricMapView mapView = owner.mapView;
        if (mapView != null) {
            mapView.startDrawThread();
        }
    }
}
