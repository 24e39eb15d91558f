/*
 * Holds an NPC tutorial handler, a global map view and a map point for a draw-completed callback
 * on the isometric map; all three references are fixed at construction.
 */
package app.tutorial2;

import android.graphics.Point;

import org.pelrirel.android.v6.custom.view.global.map.IsometricGlobalMapView;
import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;

public final class GlobalMapTapListener implements IsometricMapView.OnDrawCompletedListener {
    public final Point point;
    public final IsometricGlobalMapView mapView;
    public final NpcTutorialHandler handler;

    public GlobalMapTapListener(NpcTutorialHandler handler, IsometricGlobalMapView mapView, Point point) {
        this.handler = handler;
        this.mapView = mapView;
        this.point = point;
    }
}
