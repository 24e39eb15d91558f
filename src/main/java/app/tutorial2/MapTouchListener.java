/*
 * Holds an NPC tutorial handler together with a map point and a float touch point for a tap
 * callback on the isometric map view.
 */
package app.tutorial2;

import android.graphics.Point;
import android.graphics.PointF;

import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;

public final class MapTouchListener implements IsometricMapView.OnTapDetectedListener {
    public final PointF touchPoint;
    public final NpcTutorialHandler handler;
    public final Point point;

    public MapTouchListener(NpcTutorialHandler handler, Point point, PointF touchPoint) {
        this.handler = handler;
        this.point = point;
        this.touchPoint = touchPoint;
    }
}
