/*
 * Finds, off the UI thread, which map tiles a screen rectangle covers, then asks the map fragment
 * to load their blocks. doInBackground aligns the rectangle's corners with advanceEdge and
 * nextPoint, and gathers two interleaved passes of diagonal rows with collectBlocks. onPostExecute
 * maps the tiles to block ids and drops the result if a newer request has started. Otherwise it
 * prunes out-of-view blocks from the view's list and calls loadBlocks with the remaining ids.
 */
package org.pelrirel.android.v6.custom.view.global.map;

import tiles.PathState;
import globalmap.TilePoint;

import android.graphics.Rect;
import android.os.AsyncTask;

import app.ui.map.GlobalMapFragment;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;

public final class MapBlocksTask extends AsyncTask<Rect, Integer, Set<TilePoint>> {

    public interface MapBlocksListener {
    }

    public final long delay;
    public final MapBlocksListener march;
    /**
     * onPostExecute acts only while this still equals the view's lastBlocksRequestTime, so results
     * from older requests are discarded.
     */
    public final long startTime;

    public MapBlocksTask(long startTime, MapBlocksListener mapMarch) {
        this.march = mapMarch;
        this.startTime = startTime;
        this.delay = 0;
    }

    // collects the tiles of the diagonal rows spanned by the given corners
    public static HashSet<TilePoint> collectBlocks(TilePoint topLeft, TilePoint topRight, TilePoint bottomLeft) {
        int x = topLeft.x;
        int lastX = bottomLeft.x;
        int rowLength = (topRight.x - x) + 1;
        int y = topLeft.y;
        HashSet<TilePoint> blocks = new HashSet<>();
        // Row starts step by x + 1, y - 1, which keeps x + y constant, and stop at bottomLeft.x or
        // bottomLeft.y, whichever comes first. Each row climbs diagonally for topRight.x -
        // topLeft.x + 1 tiles. Example: topLeft (0,0), topRight.x 2 and bottomLeft (1,-1) give
        // (0,0),(1,1),(2,2) and then (1,-1),(2,0),(3,1).
        while (x <= lastX && y >= bottomLeft.y) {
            HashSet<TilePoint> row = new HashSet<>();
            int rowEndX = (rowLength + x) - 1;
            int rowEndY = (rowLength + y) - 1;
            int tileY = y;
            for (int tileX = x; tileX <= rowEndX && tileY <= rowEndY; tileX++) {
                row.add(new TilePoint(tileX, tileY));
                tileY++;
            }
            blocks.addAll(row);
            x++;
            y--;
        }
        return blocks;
    }

    /**
     * Keeps the state point when its x + y equals that of point, which puts it on the line
     * collectBlocks walks; otherwise steps it once with nextPoint.
     */
    public static TilePoint advanceEdge(TilePoint point, PathState pathState) {
        TilePoint statePoint = pathState.point;
        return point.x - statePoint.x == statePoint.y - point.y ? statePoint : nextPoint(pathState);
    }

    public static TilePoint nextStraight(PathState pathState) {
        TilePoint point = pathState.point;
        return pathState.directions.contains(3) ? new TilePoint(point.x, point.y - 1) : new TilePoint(point.x + 1, point.y);
    }

    /**
     * Steps one tile by direction codes: 2 gives x - 1, else 1 gives y + 1, else nextStraight
     * gives y - 1 for 3 or x + 1 otherwise. Every branch shifts x + y by exactly one.
     */
    public static TilePoint nextPoint(PathState pathState) {
        return (pathState.directions.contains(1) || pathState.directions.contains(2)) ? pathState.directions.contains(2) ? new TilePoint(pathState.point.x - 1, pathState.point.y) : new TilePoint(pathState.point.x, pathState.point.y + 1) : nextStraight(pathState);
    }

    @Override
    public final Set<TilePoint> doInBackground(Rect... params) {
        Rect[] rects = params;
        long sleepTime = this.delay;
        if (sleepTime > 0) {
            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        HashSet<TilePoint> blocks = new HashSet<>();
        // Exactly one rectangle is handled; with none or several, or when cancelled, the result is
        // empty.
        if (!isCancelled() && rects.length == 1) {
            Rect rect = rects[0];
            PathState topLeftState = new PathState(rect.left, rect.top);
            PathState topRightState = new PathState(rect.right, rect.top);
            PathState bottomLeftState = new PathState(rect.left, rect.bottom);
            PathState bottomRightState = new PathState(rect.right, rect.bottom);
            TilePoint topLeft = topLeftState.point;
            TilePoint topRight = topRightState.point;
            if (topRight.x - topLeft.x != topRight.y - topLeft.y) {
                topRight = nextPoint(topRightState);
            }
            TilePoint bottomLeft = advanceEdge(topLeft, bottomLeftState);
            advanceEdge(topRight, bottomRightState);
            HashSet<TilePoint> firstRows = collectBlocks(topLeft, topRight, bottomLeft);
            if (!isCancelled()) {
                blocks.addAll(firstRows);
                // This equals nextPoint(topLeftState). Shifting the start moves the second pass's
                // rows onto the neighbouring x + y line, so they fill the tiles between the first
                // pass's rows; the HashSet merges any overlap.
                TilePoint nextTopLeft = (topLeftState.directions.contains(1) || topLeftState.directions.contains(2)) ? topLeftState.directions.contains(2) ? new TilePoint(topLeftState.point.x - 1, topLeftState.point.y) : new TilePoint(topLeftState.point.x, topLeftState.point.y + 1) : nextStraight(topLeftState);
                TilePoint topRightOrigin = topRightState.point;
                TilePoint nextTopRight = topRightOrigin.x - nextTopLeft.x == topRightOrigin.y - nextTopLeft.y ? topRightOrigin : nextPoint(topRightState);
                TilePoint nextBottomLeft = advanceEdge(nextTopLeft, bottomLeftState);
                advanceEdge(nextTopRight, bottomRightState);
                blocks.addAll(collectBlocks(nextTopLeft, nextTopRight, nextBottomLeft));
            }
        }
        return blocks;
    }

    @Override
    public final void onPostExecute(Set<TilePoint> tiles) {
        Set<TilePoint> result = tiles;
        super.onPostExecute(result);
        if (this.march != null) {
            HashSet<Integer> blockIds = new HashSet<>();
            for (TilePoint tile : result) {
                int blockId = tile.id;
                if (blockId >= 0) {
                    blockIds.add(Integer.valueOf(blockId));
                }
            }
            IsometricGlobalMapView mapView = (IsometricGlobalMapView) this.march;
            if (this.startTime == mapView.lastBlocksRequestTime && mapView.blocksLoader != null) {
                if (mapView.blocks != null) {
                    // Out-of-view blocks leave the view's list, and in-view ones are not requested
                    // again unless forceReload is set. Example: visible {1,2,3} and listed {2,4}:
                    // 4 is removed and loadBlocks gets {1,3}, or {1,2,3} when forcing.
                    Iterator<GlobalMapEntity.BlocksItem> iterator = mapView.blocks.iterator();
                    while (iterator.hasNext()) {
                        int id = iterator.next().getId();
                        if (blockIds.contains(Integer.valueOf(id))) {
                            if (!mapView.forceReload) {
                                blockIds.remove(Integer.valueOf(id));
                            }
                        } else {
                            iterator.remove();
                        }
                    }
                }
                ((GlobalMapFragment) mapView.blocksLoader).loadBlocks(blockIds, mapView.forceReload);
            }
        }
    }
}
