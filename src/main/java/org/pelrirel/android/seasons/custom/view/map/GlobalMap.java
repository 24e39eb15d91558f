/*
 * Draws a fixed 7500 by 800 map on the surface inherited from MapView. The map shows green
 * background tiles for the provinces passed to setTiles, red overlays for the other provinces, and
 * edge glows. setTiles builds the data: for ids 1 to 49 it registers each listed province's tile
 * cells in activeTiles, and it adds every province whose bitmap loads to tiles, flagged active
 * when listed. drawTiles then scales, clips to the visible rectangle, and draws green tiles,
 * inactive province overlays and glows in that order. Scroll and zoom are saved into a Bundle and
 * reapplied once on the next size change.
 */
package org.pelrirel.android.seasons.custom.view.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.custom.view.village.ClickAnimation;
import org.pelrirel.android.seasons.custom.view.village.MapView;
import org.pelrirel.android.seasons.custom.widget.EdgeGlow;
import org.pelrirel.android.seasons.custom.widget.MapDragController;
import org.pelrirel.android.seasons.custom.widget.MapScroller;
import org.pelrirel.android.seasons.custom.widget.ZoomController;
import org.pelrirel.android.seasons.util.DeviceUtils;

/**
 * A map view that requires its own provinces, tiles, and max width/height to be
 * set.
 */
public class GlobalMap extends MapView<String, ProvinceItem> {

    /**
     * Grid cells whose green tile is drawn; TileCoord.equals compares row and column, so
     * contains() checks by value and registerProvinceTiles adds each cell once.
     */
    private ArrayList<TileCoord> activeTiles;
    /**
     * Largest row field among activeTiles, or -1 when there are none; drawGreenTiles uses it as
     * the rightmost 300-unit column worth drawing.
     */
    private int lastTileIndex;
    /**
     * Bundle handed to onRestoreInstanceState, read and then cleared by restoreViewport on the
     * next size change.
     */
    private Bundle savedState;
    private Paint bitmapPaint;
    private Paint clickPaint;
    private ClickAnimation clickAnimation;
    /**
     * Canvas scale for drawCallbackLayer; initialize is the only place that assigns this private
     * field, setting 1.0, and at that value the scaling is skipped.
     */
    private float scale;

    public GlobalMap(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GlobalMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlobalMap(Context context) {
        super(context);
    }

    @Override
    protected void initialize() {
        getHolder().addCallback(this);
        // RGB_565 has no alpha channel, so the surface is opaque.
        getHolder().setFormat(PixelFormat.RGB_565);

        // -1 means no green tile is registered yet.
        lastTileIndex = -1;
        gestureHandler = createGestureHandler();
        mapWidth = 7500;
        mapHeight = 800;
        scale = 1.0f;
        scroller = new MapScroller(this);
        // The minimum passed to the zoom controller is the dp30 dimension converted to pixels.
        float minScale = getResources().getDimensionPixelSize(R.dimen.dp30);
        zoomer = new ZoomController(this, 800.0f, false, minScale);
        zoomer.setEnabled(true);
        zoomer.setListener(this);
        tileManager = new MapDragController(zoomer);

        pendingResume = false;
        bitmapPaint = createBitmapPaint();
        clickPaint = createClickPaint();
        outlineCache = new HashMap<>(16);
        leftGlow = new EdgeGlow(getContext());
        rightGlow = new EdgeGlow(getContext());
        topGlow = new EdgeGlow(getContext());
        bottomGlow = new EdgeGlow(getContext());

        activeTiles = new ArrayList<>();
        tiles = new ArrayList<>();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs once the view has a real size, which refreshLayout needs, since it returns early
        // while the width or height is 0.
        restoreViewport();
    }

    /**
     * Reset scrolling and zoom to what it was before any pause and kill.
     */
    private void restoreViewport() {
        // The saved bundle is used once and then cleared, so later size changes keep the current
        // scroll and zoom.
        if (savedState != null) {
            // << restore zoom state
            float savedZoom = savedState.getFloat("savedZoom");
            zoomer.setZoom(savedZoom);

            // << restore position on screen
            int savedScrollX = savedState
                    .getInt("savedPositionX");
            int savedScrollY = savedState
                    .getInt("savedPositionY");
            // Both the view scroll and the scroller position are set, so later scroller movement
            // starts from the restored point.
            scrollTo(savedScrollX, savedScrollY);
            scroller.setPosition(savedScrollX, savedScrollY);
            savedState = null;
        } else {
            // Without saved state the current zoom is reapplied for the new size and the view is
            // recentred.
            float newZoom = zoomer.getZoom();
            zoomer.setZoom(newZoom);
            refreshLayout();
        }
    }

    private Paint createBitmapPaint() {
        Paint bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(DeviceUtils.isAntiAliasEnabled());
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

        return bitmapPaint;
    }

    @Override
    public void refreshLayout() {
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is 0 and centring has nothing to work with, so nothing moves.
        if (width == 0 || height == 0) {
            return;
        }

        int x = (int) scroller.getStartX();
        // The view is placed so the scroller's centre sits mid-screen vertically, e.g. centre y
        // 400 and height 600 give y 100.
        int y = (int) (scroller.getCenter().y - height / 2);
        scrollTo(x, y);
        scroller.setPosition(x, y);
    }

    @Override
    protected void drawTiles(Canvas canvas) {
        // Scaling comes before clipping so the clip and all drawing share the scaled frame; later
        // layers paint over earlier ones, leaving the glows on top.
        drawCallbackLayer(canvas);

        Rect visibleArea = getVisibleRectangle();
        canvas.clipRect(visibleArea, Region.Op.INTERSECT);

        drawGreenTiles(canvas, visibleArea);
        drawProvinces(canvas, visibleArea);
        drawEdgeStrips(canvas, visibleArea);
    }

    private void drawEdgeStrips(Canvas canvas, Rect visibleArea) {
        float scale = zoomer.getZoom();

        // Each unfinished glow is drawn in a rotated and shifted frame so its strip lies along one
        // map edge; save and restoreToCount undo the transform before the next glow.
        boolean wantsPaint = !leftGlow.isFinished();
        if (wantsPaint) {
            int restoreCount = canvas.save();
            canvas.rotate(270);
            canvas.translate(-visibleArea.bottom, 0);

            leftGlow.setSize(getVisibleRectangle().height(), getVisibleRectangle()
                    .width());
            leftGlow.draw(canvas, scale, false);

            canvas.restoreToCount(restoreCount);
        }

        wantsPaint = !rightGlow.isFinished();
        if (wantsPaint) {
            int restoreCount = canvas.save();
            // The right and bottom glows are shifted by the fixed map extents 7500 and 800, which
            // places them at the map's far edges, while the left and top glows sit at x = 0 and y
            // = 0, offset to the visible range.
            canvas.rotate(90);
            canvas.translate(visibleArea.top, -7500);

            rightGlow.setSize(getVisibleRectangle().height(), getVisibleRectangle()
                    .width());
            rightGlow.draw(canvas, scale, false);

            canvas.restoreToCount(restoreCount);
        }

        wantsPaint = !topGlow.isFinished();
        if (wantsPaint) {
            int restoreCount = canvas.save();
            canvas.rotate(0);
            canvas.translate(visibleArea.left, 0);

            topGlow.setSize(getVisibleRectangle().width(), getVisibleRectangle()
                    .height());
            topGlow.draw(canvas, scale, false);

            canvas.restoreToCount(restoreCount);
        }

        wantsPaint = !bottomGlow.isFinished();
        if (wantsPaint) {
            int restoreCount = canvas.save();
            canvas.rotate(180);
            canvas.translate(-visibleArea.right, -800);

            bottomGlow.setSize(getVisibleRectangle().width(), getVisibleRectangle()
                    .height());
            bottomGlow.draw(canvas, scale, false);

            canvas.restoreToCount(restoreCount);
        }
    }

    private void drawProvinces(Canvas canvas, Rect visibleArea) {
        if (tiles == null) {
            return;
        }
        // Provinces flagged active are skipped, as are those whose bounds miss the visible
        // rectangle; the bounds are truncated to ints for the test.
        for (ProvinceItem province : tiles) {
            if (province.isActive()
                    || !visibleArea.intersects((int) province.getX(),
                            (int) province.getY(),
                            (int) (province.getX() + province.getWidth()),
                            (int) (province.getY() + province.getHeight()))) {
                continue;
            }

            Bitmap bm = loadBitmap(province.getImagePath());
            // A province flagged animating is drawn through drawClickAnimation instead, which also
            // ends the animation when it is done.
            if (province.isAnimating()) {
                drawClickAnimation(canvas, bm, province);
            } else {
                canvas.drawBitmap(bm, province.getX(), province.getY(), bitmapPaint);
            }
        }
    }

    private void drawGreenTiles(Canvas canvas, Rect visibleArea) {
        float left = visibleArea.left;

        // Past the last registered column no green tile can be visible; e.g. lastTileIndex 4 skips
        // all drawing once the visible left edge exceeds 1500.
        if (left > (lastTileIndex + 1) * 300) {
            return;
        }

        float top = visibleArea.top;
        // Tiles are 300 map units square.
        int widthInTiles = (int) Math.ceil(((float) visibleArea.width())
                / 300.0f);
        int heightInTiles = (int) Math.ceil(((float) visibleArea.height())
                / 300.0f);

        int leftmostTile = (int) (left / 300.0f);
        int topmostTile = (int) (top / 300.0f);
        int maxColumns = 24;
        int maxRows = 2;
        // The loops include the end values, so one extra column and row covers partly visible
        // tiles; e.g. left 1000 and width 700 give columns 3 to 6, and rows stop at index 2.
        int rightmostTile = Math.min(leftmostTile + widthInTiles, maxColumns);
        int bottommostTile = Math.min(topmostTile + heightInTiles, maxRows);

        leftmostTile = Math.max(0, leftmostTile);
        topmostTile = Math.max(0, topmostTile);

        for (int column = leftmostTile; column <= rightmostTile; column++) {
            for (int row = topmostTile; row <= bottommostTile; row++) {
                // The loop's horizontal index goes into the row field and the vertical one into
                // the column field, matching the layout TileCoord(index) produces, where the row
                // field grows every three indices.
                TileCoord coordinates = new TileCoord(0);
                coordinates.setRow(column);
                coordinates.setColumn(row);
                if (activeTiles.contains(coordinates)) {
                    // File names are 1-based with two digits, vertical index first; e.g. row 1 and
                    // column 4 load map/green/map02_05.png, drawn at x 1200, y 300.
                    String mapResource = String.format(
                            "map/green/map%02d_%02d.png", row + 1,
                            column + 1);
                    Bitmap tile = loadBitmap(mapResource);
                    if (tile != null) {
                        canvas.drawBitmap(tile,
                                column * 300.0f, row
                                        * 300.0f,
                                bitmapPaint);
                    }
                }
            }
        }
    }

    public class TileCoord {
        private int row;
        private int column;

        /**
         * Tile indices are 1-based with three per group; e.g. index 14 becomes row field 4 and
         * column field 1, which drawGreenTiles matches at horizontal cell 4, vertical cell 1.
         */
        public TileCoord(int tileIndex) {
            tileIndex = tileIndex - 1;
            row = tileIndex / 3;
            column = tileIndex - (row * 3);
        }

        @Override
        public boolean equals(Object o) {
            // Equality uses both fields, which is what activeTiles.contains relies on.
            TileCoord coordinates = (TileCoord) o;

            return (coordinates.getRow() == row)
                    && (coordinates.getColumn() == column);
        }

        public int getRow() {
            return row;
        }

        public void setRow(int row) {
            this.row = row;
        }

        public int getColumn() {
            return column;
        }

        public void setColumn(int column) {
            this.column = column;
        }
    }

    private void drawCallbackLayer(Canvas canvas) {
        if (scale != 1.0f) {
            canvas.scale(scale, scale);
        }
    }

    @Override
    protected void handleTap(PointF screen) {
        ProvinceItem province = findTileAt(screen);
        // Taps that hit no province, or that arrive with no listener set, are ignored.
        if (province != null && tileTapListener != null) {
            tileTapListener.onProvinceTap(province);
        }
    }

    @Override
    public void onDown(float x, float y) {
        // nothing to do here
    }

    @Override
    public void onScroll(float distanceX, float distanceY) {
        // After the parent handles the gesture, any unfinished tileManager movement is stepped.
        super.onScroll(distanceX, distanceY);
        updateScroll();
    }

    @Override
    public void onTap(float sxf, float syf) {
        super.onTap(sxf, syf);
        updateScroll();
    }

    @Override
    protected void applyZoomStep() {
    }

    /**
     * Converts the province's tile indices to TileCoords, adds each new one once and raises
     * lastTileIndex to the largest row field seen.
     */
    private void registerProvinceTiles(int tempProvinceIndex) {
        int[] tileIndices = ProvinceTileData.provinceTiles.get(tempProvinceIndex);
        for (int i = 0; i < tileIndices.length; i++) {
            int index = tileIndices[i];
            TileCoord tileCoordinates = new TileCoord(index);
            if (!activeTiles.contains(tileCoordinates)) {
                activeTiles.add(tileCoordinates);
                if (tileCoordinates.row > lastTileIndex) {
                    lastTileIndex = tileCoordinates.row;
                }
            }
        }
    }

    private void addProvince(int province, boolean active) {
        ProvinceItem item = createProvince(province, active);
        if (item != null) {
            tiles.add(item);
        }
    }

    /**
     * Returns null when the red bitmap cannot be loaded, so addProvince leaves that province out.
     * The position from ProvinceTileData is replaced by the offsets of the bounds
     * getOrCreateOutline returns, and the width and height come from the bitmap.
     */
    private ProvinceItem createProvince(int province, boolean active) {
        ProvinceItem item = new ProvinceItem();

        String provinceRecourse = String
                .format("map/red/red_%d.png", province);
        ProvinceTileData.ProvinceTileInfo tileInfo = ProvinceTileData.provinceInfo.get(province);
        int x = tileInfo.getX();
        item.setX(x);
        int y = tileInfo.getY();
        item.setY(y);
        item.setImagePath(provinceRecourse);

        Bitmap bitmap = loadBitmap(provinceRecourse);
        if (bitmap == null) {
            item = null;
        } else {
            int width = bitmap.getWidth();
            item.setWidth(width);
            int height = bitmap.getHeight();
            item.setHeight(height);
            OutlineBounds bounds = getOrCreateOutline(provinceRecourse, x, y,
                    bitmap, width, height);
            item.setX(bounds.offsetX);
            item.setY(bounds.offsetY);
            item.setActive(active);
            item.setProvinceId(province);
        }
        return item;
    }

    /**
     * 
     * @param provinces
     *            an array list containing province indices of the kingdom's
     *            provinces.
     */
    public void setTiles(ArrayList<Integer> provinces) {

        // Everything is rebuilt, so a second call fully replaces the first; ids 1 to 49 are walked
        // in order, so tiles keeps that order minus any province whose bitmap failed to load.
        lastTileIndex = -1;
        activeTiles.clear();
        tiles.clear();

        for (int index = 1; index <= 49; index++) {
            // Listed provinces get green tiles and are flagged active, which drawProvinces skips,
            // so only the other provinces show a red overlay.
            if (provinces.contains(index)) {
                registerProvinceTiles(index);
                addProvince(index, true);
            } else {
                addProvince(index, false);
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle savedState = new Bundle();

        // << save parent state
        Parcelable superState = super.onSaveInstanceState();
        // The parent's state is wrapped under its own key so onRestoreInstanceState can unwrap it.
        savedState.putParcelable("savedInstanceState", superState);

        // << save position on screen
        savedState.putInt("savedPositionX", scroller.getPositionX());
        savedState.putInt("savedPositionY", scroller.getPositionY());

        // << save zoom state
        savedState.putFloat("savedZoom", zoomer.getZoom());
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            savedState = (Bundle) state;
            // The parent receives its own wrapped state, while the Bundle is kept for
            // restoreViewport.
            state = savedState.getParcelable("savedInstanceState");
        }
        super.onRestoreInstanceState(state);
    }

    private void unloadRedImages() {
        // Keys are built with the same format string used for loading, covering ids 1 to 49.
        for (int i = 1; i <= 49; i++) {
            String key = String.format("map/red/red_%d.png", i);
            ImperiaSeasonsApp.getVillageCache().remove(key);
        }
    }

    private void unloadGreenImages() {
        for (int i = 1; i <= 3; i++) {
            // Covers vertical indices 1 to 3 and horizontal indices 1 to 25, the name pattern
            // drawGreenTiles loads.
            for (int j = 1; j <= 25; j++) {
                String key = String.format("map/green/map%02d_%02d.png", i,
                        j);
                ImperiaSeasonsApp.getVillageCache().remove(key);
            }
        }
    }

    public void setArrowByProvinceId(int provinceId) {
        for (ProvinceItem provinceItem : tiles) {
            // Only the first province with the id is used; the arrow and the scroll target are the
            // centre of its bounds.
            if (provinceItem.getProvinceId() == provinceId) {
                float startX = provinceItem.getX()
                        + provinceItem.getWidth() / 2;
                float startY = provinceItem.getY()
                        + provinceItem.getHeight() / 2;
                showTutorialArrow(startX, startY, false);
                scrollToPoint(startX, startY);
                break;
            }
        }
    }

    /**
     * Unloads the kingdom map's tile images from the cache.
     */
    public void updateTutorialArrowLayout() {
        unloadGreenImages();
        unloadRedImages();
    }

    private void drawClickAnimation(Canvas canvas, Bitmap bm,
            ProvinceItem provinceItem) {
        if (clickAnimation != null && provinceItem.isAnimating()) {
            int alpha;
            // The animation runs for 350 ms: for the first 175 ms the shade starts from 35 and
            // follows the interpolated progress, and after that it starts from 0 and follows the
            // reversed progress.
            float currentTime = SystemClock.elapsedRealtime()
                    - clickAnimation.getStartTime();
            float animationProgress = currentTime
                    / 350.0f;
            float interpolation;
            int offset;
            if (currentTime < 175.0f) {
                offset = 35;
                interpolation = clickAnimation.interpolate(animationProgress);
            } else {
                offset = 0;
                interpolation = clickAnimation
                        .interpolate(1 - animationProgress);
            }

            // Alpha is clamped to the range 0 to 95, e.g. an interpolation of 1 gives 35 + 80 =
            // 115, clamped to 95.
            alpha = (int) (offset + (80.0f * interpolation));
            if (alpha < 0) {
                alpha = 0;
            }
            if (alpha > 95) {
                alpha = 95;
            }
            clickPaint.setColorFilter(new PorterDuffColorFilter(Color.argb(
                    alpha, 0, 0, 0), PorterDuff.Mode.MULTIPLY));
            // The bitmap shrinks by up to 3.5 percent, e.g. to 0.965 at interpolation 1, and the
            // scale is not allowed past 1.
            float scale = 1.0f - 0.035f * interpolation;
            if (scale > 1) {
                scale = 1;
            }

            // Coordinates are divided by scale to cancel canvas.scale, then shifted by half the
            // size difference so the shrink stays centred.
            float x = clickAnimation.getX() / scale
                    - (bm.getWidth() * scale - bm.getWidth()) / 2;
            float y = clickAnimation.getY() / scale
                    - (bm.getHeight() * scale - bm.getHeight()) / 2;

            int restoreCount = canvas.save();
            canvas.scale(scale, scale);
            // The plain bitmap is drawn first and the colour-filtered copy over it, which gives
            // the shaded look.
            canvas.drawBitmap(bm, x, y, bitmapPaint);
            canvas.drawBitmap(bm, x, y, clickPaint);
            canvas.restoreToCount(restoreCount);

            // Once more than 350 ms have passed and the shade and scale are back to neutral, the
            // animation is dropped and the province is drawn normally again.
            if (animationProgress > 1 && alpha == 0 && scale == 1) {
                clickAnimation = null;
                provinceItem.setAnimating(false);
            }
        }
    }

    private Paint createClickPaint() {
        Paint clickPaint = new Paint();
        clickPaint.setAntiAlias(DeviceUtils.isAntiAliasEnabled());
        clickPaint.setFilterBitmap(true);

        return clickPaint;
    }

    public void setClickAnimation(ProvinceItem provinceItem) {
        if (provinceItem != null) {
            // Starts from the province's position and the current elapsed time, which
            // drawClickAnimation measures against.
            clickAnimation = new ClickAnimation(provinceItem.getX(),
                    provinceItem.getY(), SystemClock.elapsedRealtime());
            provinceItem.setAnimating(true);
        }
    }

    @Override
    protected void onTouchEnded(MotionEvent event, float firstX, float firstY) {
        double distance = Math.sqrt((Math.pow((event.getX() - firstX), 2))
                + (Math.pow((event.getY() - firstY), 2)));
        // A touch that moved less than 10 pixels in straight-line distance from its first point
        // counts as a click; e.g. a move of 6 by 8 is exactly 10 and does not count.
        if (distance < 10.0) {
            // The screen point is converted to map coordinates before the lookup.
            PointF tapPoint = screenToMap(event.getX(), event.getY());
            ProvinceItem provinceItem = findTileAt(tapPoint);
            if (provinceItem != null) {
                tileTapListener.onProvinceClick(provinceItem);
            }
        }
    }

    public void scrollToPoint(float x, float y) {
        Rect visibleArea = getVisibleRectangle();
        tileManager.moveTo((int) x, (int) y, visibleArea);
    }

    public void centerOnProvince(int provinceInxdex) {
        // Index 48 is treated as 47.
        if (provinceInxdex == 48){
            provinceInxdex = 47;
        }

        // The argument is a position in the tiles list, not a province id; it equals the id minus
        // 1 only when every province bitmap loaded. Positions out of range do nothing.
        if (tiles != null && tiles.size() > 0 && tiles.size() > provinceInxdex){
            ProvinceItem provinceItem = tiles.get(provinceInxdex);
            float startX = provinceItem.getX() + provinceItem.getWidth() / 2;
            float startY = provinceItem.getY() + provinceItem.getHeight() / 2;
            scrollToPoint(startX, startY);
        }
    }

    public void updateScroll() {
        // Steps the drag controller only while its movement is unfinished.
        if (!tileManager.isFinished()) {
            tileManager.update();
        }
    }
}
