/*
 * A scrollable, zoomable isometric map drawn on a SurfaceView. Subclasses supply the tiles, the
 * content drawing and the map size in points. Screen positions are mapped to map positions through
 * the scroller's viewport, its bounds and the zoom scale. Gestures go to MapController, scroll
 * animation to the OverScroller held by the MapDrawer, and scale to MapScroller. Tap lookups run
 * on a three-thread executor and report back on the UI thread. The draw thread starts and stops
 * with the surface, and after each frame's content onDraw may add a bouncing tutorial arrow that
 * points at, or toward, a target tile.
 */
package org.pelrirel.android.v6.custom.view.isometricMap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;

import com.google.android.gms.internal.measurement.b0_2;

import arrows.ArrowInfo;

import globalmap.GlobalMapTile;

import mapcontrol.MapController;
import mapcontrol.MapDrawer;
import mapcontrol.MapScroller;

import app.render.BitmapPool;
import app.render.DrawThread;
import app.render.FrameUpdater;
import app.render.MapCell;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.global.map.IsometricGlobalMapView;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.ScreenUtils;
import org.pelrirel.android.v6.util.TutorialArrows;

import app.tutorial2.GlobalMapTapListener;
import tutorial.TutorialStepController;

/**
 * T is the type passed to tile-tap listeners, and E is the cell type whose polygons tap lookups
 * test.
 */
public abstract class IsometricMapView<T, E extends MapCell<T>> extends SurfaceView implements SurfaceHolder.Callback, MapController.GestureCallback, MapScroller.BaseListener {
    /**
     * Tile size in pixels, divided by the density sample size with integer division; a sample size
     * of 2 gives 48 by 24.
     */
    public static final int TILE_WIDTH = 96 / BitmapHelper.getDensitySampleSize();
    public static final int TILE_HEIGHT = 48 / BitmapHelper.getDensitySampleSize();
    /**
     * Scale change per frame while a continuous zoom is active: onDraw multiplies the scale by
     * 1.015 or by 0.985.
     */
    public static final float ZOOM_STEP = 0.015f;
    public DrawThread drawThread;
    /**
     * When true, onDraw skips the tutorial arrow block and the draw-completed listener is not
     * used.
     */
    public boolean skipNotifyForDraw;
    public MapController touchHandler;
    public MapDrawer scroller;
    public MapScroller zoom;
    public int mapWidth;
    public int mapHeight;
    public OnTapDetectedListener tapDetectedListener;
    public TileTapListener<T> tileTapListener;
    public OnDrawCompletedListener drawCompletedListener;
    public List<E> tiles;
    public List<? extends FrameUpdater> overlayTiles;
    public BitmapPool bitmapCache;
    public boolean running;
    /**
     * Read by TapLookupTask: when true the first matching cell in list order wins, otherwise the
     * last matching cell does.
     */
    public boolean preferFirstTap = true;
    /**
     * Runs tap lookups. It is shut down in onDetachedFromWindow, after which scheduleTapLookup
     * drops new taps.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(3, new PriorityThreadFactory());

    public abstract List<E> createTiles();

    public abstract void drawContent(Canvas canvas);

    /**
     * Converts a view point to unscaled map coordinates by adding the viewport's offset from the
     * map bounds (truncated to int) and dividing by the scale. For a viewport left of 300, a
     * bounds left of 100, x 50 and scale 2, the result is (200 + 50) / 2 = 125.
     */
    public PointF toMapPoint(float x, float y) {
        PointF result = new PointF();
        float scale = this.zoom.scale;
        Rect srcRect = this.scroller.viewport;
        RectF destRect = this.scroller.bounds;
        result.x = (((int) (srcRect.left - destRect.left)) + x) / scale;
        result.y = (((int) (srcRect.top - destRect.top)) + y) / scale;
        return result;
    }

    @Override // android.view.View
    public final void computeScroll() {
        super.computeScroll();
        OverScroller anim = this.scroller.animator;
        // While the scroll animation runs, moves the view to the animator's current position and
        // records the same position in the scroller, so both agree on the offset.
        if (anim.computeScrollOffset()) {
            int newX = anim.getCurrX();
            int newY = anim.getCurrY();
            scrollTo(newX, newY);
            this.scroller.setPosition(newX, newY);
        }
    }

    public List<? extends FrameUpdater> createOverlays() {
        // By default there are no overlays.
        return new LinkedList();
    }

    /**
     * The lookup runs off the UI thread. If the executor is shut down or terminated, the tap is
     * dropped. A rejection caused by a shutdown racing this check is caught and logged.
     */
    public final void scheduleTapLookup(PointF point, TapCallback<E> tapCallback) {
        try {
            TapLookupTask<E> task = new TapLookupTask<>(this, point, tapCallback);
            ExecutorService es = this.executor;
            if (es == null) {
                return;
            }
            if (!es.isShutdown() && !es.isTerminated()) {
                es.execute(task);
            }
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the viewport centre in scaled map pixels. Unlike toMapPoint it is not divided by the
     * scale, and the halves use integer division.
     */
    public PointF getCurrentScreenOffsetPoint() {
        Rect srcRect = this.scroller.viewport;
        RectF destRect = this.scroller.bounds;
        int srcLeft = (int) (srcRect.left - destRect.left);
        return new PointF(((srcRect.right - srcRect.left) / 2) + srcLeft, ((srcRect.bottom - srcRect.top) / 2) + ((int) (srcRect.top - destRect.top)));
    }

    public int getMapHeight() {
        return this.mapHeight;
    }

    public int getMapWidth() {
        return this.mapWidth;
    }

    public TileTapListener<T> getOnTileTapListener() {
        return this.tileTapListener;
    }

    public MapDrawer getScroller() {
        return this.scroller;
    }

    /**
     * Returns the same list as getTiles. Tap lookups iterate it.
     */
    public List<E> getTappableTiles() {
        return this.tiles;
    }

    public List<E> getTiles() {
        return this.tiles;
    }

    public abstract int getWidthInPoints();

    /**
     * Returns the visible area in unscaled map coordinates: the viewport offset by the bounds
     * origin, then each edge divided by the zoom and truncated. An offset of (200, 100), a size of
     * 800 by 600 and zoom 2 give (100, 50, 500, 350).
     */
    public Rect getVisibleRectangle() {
        Rect visibleRect = new Rect();
        Rect srcRect = this.scroller.viewport;
        RectF destRect = this.scroller.bounds;
        visibleRect.left = (int) (srcRect.left - destRect.left);
        visibleRect.top = (int) (srcRect.top - destRect.top);
        visibleRect.right = visibleRect.left + (srcRect.right - srcRect.left);
        visibleRect.bottom = visibleRect.top + (srcRect.bottom - srcRect.top);
        float zoom = this.zoom.scale;
        visibleRect.left = (int) (visibleRect.left / zoom);
        visibleRect.top = (int) (visibleRect.top / zoom);
        visibleRect.right = (int) (visibleRect.right / zoom);
        visibleRect.bottom = (int) (visibleRect.bottom / zoom);
        return visibleRect;
    }

    public abstract void init();

    public abstract void moveTo(PointF pointF);

    public final void centerOnTile(int col, int row) {
        int mapWidth = this.mapWidth;
        int mapHeight = this.mapHeight;
        int widthInPoints = getWidthInPoints();
        float f = this.zoom.scale;
        // Tile indices are converted to a position at the current scale, so it can be passed
        // straight to centerOn.
        PointF center = b0_2.l(col, row, mapWidth, mapHeight, TILE_WIDTH, TILE_HEIGHT, widthInPoints, f);
        centerOn(center);
    }

    /**
     * The point is relative to the bounds origin, in scaled pixels. It scrolls by the gap between
     * the wanted viewport corner (point minus half the viewport) and the current one. With bounds
     * left 0, point.x 1000, viewport width 800 and left 100, the target left is 600, so it scrolls
     * by 500.
     */
    public final void centerOn(PointF point) {
        RectF mapBounds = this.scroller.bounds;
        int destX = (int) (mapBounds.left + point.x);
        Rect bounds = this.scroller.viewport;
        int x = destX - ((bounds.right - bounds.left) / 2);
        int destY = (int) (mapBounds.top + point.y);
        this.scroller.scrollBy(x - bounds.left, destY - ((bounds.bottom - bounds.top) / 2) - bounds.top);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * A cached bitmap that has already been recycled cannot be drawn, so the key is decoded again
     * with isRetry set, which evicts the stale entry first.
     */
    public final Bitmap loadBitmap(String key) {
        Bitmap image = decodeBitmap(key, false, false);
        if (image != null && image.isRecycled()) {
            image = decodeBitmap(key, true, false);
        }
        return image;
    }

    /**
     * With isRetry the key is evicted and a decode is forced. Otherwise a cache hit is returned as
     * is. A newly decoded image is stored under the key. A decode failure is logged and returns
     * null.
     */
    public Bitmap decodeBitmap(String key, boolean isRetry, boolean isPriority) {
        Bitmap image;
        if (isRetry) {
            this.bitmapCache.remove(key);
            image = null;
        } else {
            image = this.bitmapCache.get(key);
        }
        if (image == null) {
            try {
                int density = ScreenUtils.getDensityDpi();
                if (isPriority) {
                    image = BitmapHelper.decodeImage(key, density, this.bitmapCache, true);
                } else {
                    image = BitmapHelper.decodeImage(key, density, this.bitmapCache, true);
                }
                if (image != null) {
                    this.bitmapCache.put(key, image);
                }
            } catch (IOException e) {
                Log.e("IsometricMapView", "Could not decode drawable", e);
            }
        }
        return image;
    }

    public int getAssetType() {
        return 3;
    }

    public float getCachePercent() {
        return 0.4f;
    }

    public abstract int getHeightInPoints();

    /**
     * Any running scroll animation is stopped first and its current position committed, so the
     * zoom starts from what is on screen.
     */
    public final void zoomBy(float factor) {
        MapDrawer scroller = this.scroller;
        OverScroller anim = scroller.animator;
        if (!anim.isFinished()) {
            anim.forceFinished(true);
            scroller.setPosition(anim.getCurrX(), anim.getCurrY());
        }
        // Keeps the visible centre fixed. The centre is measured in unscaled coordinates before
        // and after the scale change, and the view scrolls by the difference times the new scale.
        // A centre at 400 before and 200 after at scale 2 gives a scroll of 400.
        Rect beforeVisRect = getVisibleRectangle();
        int oldXOffset = beforeVisRect.centerX();
        int oldYOffset = beforeVisRect.centerY();
        MapScroller zoom = this.zoom;
        zoom.setScale(zoom.scale * factor);
        Rect afterVisRect = getVisibleRectangle();
        int newXOffset = afterVisRect.centerX();
        int newYOffset = afterVisRect.centerY();
        float scale = this.zoom.scale;
        int xNorm = (int) ((oldXOffset - newXOffset) * scale);
        int yNorm = (int) ((oldYOffset - newYOffset) * scale);
        this.scroller.scrollBy(xNorm, yNorm);
    }

    public void refreshTiles() {
        // Replaces both lists with newly created ones rather than changing the old ones.
        this.tiles = createTiles();
        this.overlayTiles = createOverlays();
    }

    public void setFPS(int fps) {
        DrawThread dt = this.drawThread;
        if (dt != null) {
            // The draw thread object is the lock this class uses for every draw thread field it
            // writes.
            synchronized (dt) {
                dt.fps = fps;
            }
        }
    }

    /**
     * Marks the draw thread invalidated only if drawing was running, and clears the running flag
     * in every case.
     */
    public final void pauseDrawing() {
        DrawThread dt;
        if (this.running && (dt = this.drawThread) != null) {
            synchronized (dt) {
                dt.invalidated = true;
            }
        }
        this.running = false;
    }

    public void setOnDrawCompletedListener(OnDrawCompletedListener onDrawCompletedListener) {
        this.drawCompletedListener = onDrawCompletedListener;
    }

    public final void startDrawThread() {
        // A Thread cannot be restarted, so a new one is created only when none exists or the
        // previous one has ended.
        if (this.drawThread == null || !this.drawThread.isAlive()) {
            getHolder();
            this.drawThread = new DrawThread(this);
            this.drawThread.start();
            pauseDrawing();
        }
    }

    public final void stopDrawThread() {
        if (this.drawThread != null && this.drawThread.isAlive()) {
            boolean retry = true;
            DrawThread dt = this.drawThread;
            // The flags are cleared under the thread's lock, then the caller blocks until the
            // thread exits. An interrupt does not end the stop: join is retried until it succeeds.
            synchronized (dt) {
                dt.running = false;
                dt.drawing = false;
            }
            while (retry) {
                try {
                    this.drawThread.join();
                    retry = false;
                } catch (InterruptedException e) {
                    Log.d("IsometricMapView", "Draw thread interrupted while stopping. Retrying join...");
                }
            }
        }
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        ExecutorService executorService = this.executor;
        if (executorService != null) {
            // shutdownNow interrupts running lookups and discards queued ones, so their callbacks
            // never fire.
            executorService.shutdownNow();
        }
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas is scaled around the bounds centre, and the pivot is refreshed from the
        // bounds each frame before the subclass draws. The save and restore pair undoes the
        // scaling at the end.
        canvas.save();
        MapScroller mapScroller = this.zoom;
        float scale = mapScroller.scale;
        MapDrawer scroller = this.scroller;
        PointF pivot = scroller.pivot;
        RectF bounds = scroller.bounds;
        pivot.x = bounds.centerX();
        pivot.y = bounds.centerY();
        canvas.scale(scale, scale, pivot.x, pivot.y);
        drawContent(canvas);
        // A continuous zoom step is applied once per frame, and only while no pinch gesture is
        // active.
        if (!this.touchHandler.scaling) {
            if (this.zoom.zoomingIn) {
                zoomBy(ZOOM_STEP + 1.0f);
            }
            if (this.zoom.zoomingOut) {
                zoomBy(1.0f - ZOOM_STEP);
            }
        }
        if (!this.skipNotifyForDraw && this.drawCompletedListener != null) {
            // Draws the bouncing tutorial arrow that points at (or towards) the target tile
            GlobalMapTapListener r = (GlobalMapTapListener) this.drawCompletedListener;
            TutorialStepController tutorialStepController = r.handler;
            // The step counts up each frame. When it reaches 9 it resets to 0 and the phase flips
            // sign, which makes the arrow bounce back and forth.
            tutorialStepController.currentStep++;
            if (tutorialStepController.currentStep % 9 == 0) {
                tutorialStepController.phase *= -1;
                tutorialStepController.currentStep = 0;
            }
            LinkedList list = tutorialStepController.pendingDialogs;
            // Cleared every frame and refilled below only when the arrow has a tile.
            list.clear();
            IsometricGlobalMapView isometricGlobalMapView = r.mapView;
            List<GlobalMapTile> visibleTiles = new ArrayList<>();
            if (isometricGlobalMapView.tiles != null) {
                Rect rect = isometricGlobalMapView.getVisibleRectangle();
                Iterator<GlobalMapTile> it = isometricGlobalMapView.tiles.iterator();
                while (it.hasNext()) {
                    GlobalMapTile tile = it.next();
                    if (IsometricGlobalMapView.isTileInRect(tile, rect, true)) {
                        visibleTiles.add(tile);
                    }
                }
            }
            ArrowInfo info = null;
            Point targetTileCoords = r.point;
            boolean targetInView = false;
            Iterator<GlobalMapTile> it2 = visibleTiles.iterator();
            while (it2.hasNext()) {
                GlobalMapTile tile2 = it2.next();
                // The tile's row field is matched against the target's x and its column field
                // against y.
                int col = tile2.row;
                int row = tile2.column;
                if (targetTileCoords.x == col && targetTileCoords.y == row) {
                    TutorialArrows.ImageSize imageSize = TutorialArrows.loadImage(PelriRelV6App.instance.getResources(), R.drawable.img_tutorial_arrow_down);
                    // Centres the down arrow horizontally over the tile, with the arrow's bottom
                    // edge on the tile's top edge.
                    float f = tile2.screenX + (tile2.width - imageSize.width) / 2;
                    float f2 = tile2.screenY - imageSize.height;
                    ArrowInfo arrowInfo = new ArrowInfo();
                    arrowInfo.x = f;
                    arrowInfo.y = f2;
                    arrowInfo.arrowRes = R.drawable.img_tutorial_arrow_down;
                    arrowInfo.tile = null;
                    info = arrowInfo;
                    targetInView = true;
                }
            }
            if (!targetInView) {
                int arrowResId = R.drawable.img_tutorial_arrow_down;
                int x = targetTileCoords.x;
                int y = targetTileCoords.y;
                int mapWidth = isometricGlobalMapView.getMapWidth();
                int mapHeight = isometricGlobalMapView.getMapHeight();
                int widthInPoints = isometricGlobalMapView.getWidthInPoints();
                // Position of the target at scale 1, matching the unscaled coordinates of
                // getVisibleRectangle.
                PointF origin = b0_2.l(x, y, mapWidth, mapHeight, TILE_WIDTH, TILE_HEIGHT, widthInPoints, 1.0f);
                int targetCol = targetTileCoords.x;
                int targetRow = targetTileCoords.y;
                int originX = 0;
                int originY = 0;
                // Finds the target tile's width and height. Both stay 0 if no tile matches or the
                // list is null.
                Iterator<GlobalMapTile> it3 = isometricGlobalMapView.tiles != null ? isometricGlobalMapView.tiles.iterator() : new ArrayList<GlobalMapTile>().iterator();
                while (it3.hasNext()) {
                    GlobalMapTile cell = it3.next();
                    if (targetCol == cell.row && targetRow == cell.column) {
                        originX = cell.width;
                        originY = cell.height;
                        break;
                    }
                }
                Rect rect2 = isometricGlobalMapView.getVisibleRectangle();
                // Picks a direction. Left if the target is at or past the left edge, right if its
                // right edge reaches the right edge, up if its top is above the top edge, and down
                // if it is at or below the bottom edge. With a rect of (0, 0, 800, 600) and
                // origin.x 900, the arrow points right.
                if (origin.x <= rect2.left) {
                    arrowResId = R.drawable.img_tutorial_arrow_left;
                } else if (origin.x + originX >= rect2.right) {
                    arrowResId = R.drawable.img_tutorial_arrow_right;
                } else if (origin.y - originY <= rect2.top) {
                    arrowResId = R.drawable.img_tutorial_arrow_up;
                } else if (!(origin.y >= rect2.bottom)) {
                    int cx = rect2.width() / 2;
                    int cy = rect2.height() / 2;
                    // The target is inside the rectangle. Up when its y is in the upper half. Down
                    // when even its top lies below the middle. Otherwise left or right, depending
                    // on which side of the centre x it is on.
                    if (origin.y <= cy + rect2.top) {
                        arrowResId = R.drawable.img_tutorial_arrow_up;
                    } else if (!(origin.y - originY > cy + rect2.top)) {
                        if (origin.x >= rect2.left + cx) {
                            arrowResId = R.drawable.img_tutorial_arrow_right;
                        } else {
                            arrowResId = R.drawable.img_tutorial_arrow_left;
                        }
                    }
                }
                TutorialArrows.ImageSize imageSize2 = TutorialArrows.loadImage(PelriRelV6App.instance.getResources(), arrowResId);
                PointF arrowPos = new PointF();
                // Horizontal arrows sit at the matching side edge, vertically centred. Vertical
                // arrows are horizontally centred: up arrows half an image below the top, down
                // arrows two image heights above the bottom.
                if (TutorialArrows.isHorizontalArrow(arrowResId)) {
                    if (R.drawable.img_tutorial_arrow_left == arrowResId || R.drawable.tutorial_arrow_left == arrowResId) {
                        arrowPos.x = rect2.left;
                    } else {
                        arrowPos.x = rect2.right - imageSize2.width;
                    }
                    arrowPos.y = ((rect2.height() - imageSize2.height) / 2) + rect2.top;
                } else {
                    if (R.drawable.img_tutorial_arrow_up == arrowResId || R.drawable.tutorial_arrow_up == arrowResId) {
                        int cx2 = rect2.top;
                        arrowPos.y = cx2 + (imageSize2.height / 2);
                    } else {
                        arrowPos.y = rect2.bottom - (imageSize2.height * 2);
                    }
                    arrowPos.x = ((rect2.width() - imageSize2.width) / 2) + rect2.left;
                }
                info = new ArrowInfo();
                info.x = arrowPos.x;
                info.y = arrowPos.y;
                info.arrowRes = arrowResId;
                info.tile = null;
            }
            // Bounces the arrow along its own axis by step × phase × −0.5; step 4 and phase 1 give
            // −2 pixels.
            boolean isHorizontalArrow = TutorialArrows.isHorizontalArrow(info.arrowRes);
            float coord = isHorizontalArrow ? info.x : info.y;
            int multiplier = tutorialStepController.currentStep;
            float coord2 = coord + (multiplier * tutorialStepController.phase * (-0.5f));
            if (isHorizontalArrow) {
                info.x = coord2;
            } else {
                info.y = coord2;
            }
            if (info.tile != null) {
                int drawable = info.arrowRes;
                TutorialArrows.ImageSize imageSize3 = TutorialArrows.loadImage(PelriRelV6App.instance.getResources(), drawable);
                RectF rectF = new RectF();
                rectF.left = info.x;
                rectF.top = info.y;
                rectF.right = info.x + imageSize3.width;
                rectF.bottom = info.y + imageSize3.height;
                list.add(new TutorialStepController.Placeholder());
            }
            // PNG resources are decoded directly. Any other drawable is rendered once, at its
            // minimum size, into an ARGB bitmap kept in arrowBitmaps under its id.
            int drawable2 = info.arrowRes;
            Resources resources = PelriRelV6App.instance.getResources();
            InputStream inputStream = resources.openRawResource(drawable2);
            boolean isPNG = false;
            if (inputStream != null) {
                try {
                    // The first 8 bytes of every PNG file are this fixed signature
                    if (-8552249625308161526L == new DataInputStream(inputStream).readLong()) {
                        isPNG = true;
                    }
                } catch (IOException e) {
                    Log.e("ImageUtil", "Could not read first 8 bytes of stream");
                }
            }
            // The stream is reset only when marks are supported. It is closed afterwards.
            if (inputStream != null && inputStream.markSupported()) {
                try {
                    inputStream.reset();
                } catch (IOException e2) {
                    Log.e("ImageUtil", "Could not reset input stream");
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e3) {
                    Log.e("ImageUtil", "Could not close input stream");
                }
            }
            Bitmap bitmap = null;
            if (isPNG) {
                bitmap = BitmapFactory.decodeResource(resources, drawable2);
            } else {
                Bitmap bitmap2 = TutorialStepController.arrowBitmaps.get(drawable2);
                if (bitmap2 == null) {
                    Drawable d = resources.getDrawable(drawable2);
                    bitmap2 = Bitmap.createBitmap(d.getMinimumWidth(), d.getMinimumHeight(), Bitmap.Config.ARGB_8888);
                    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                    d.draw(new Canvas(bitmap2));
                    TutorialStepController.arrowBitmaps.put(drawable2, bitmap2);
                }
                bitmap = bitmap2;
            }
            // The arrow is drawn at 75% size, inset by an eighth of its width on the left and a
            // quarter of its height on top. A 64 by 64 bitmap fills a 48 by 48 rect starting at (x
            // + 8, y + 16).
            int bitmapHeight = bitmap.getHeight();
            int bitmapWidth = bitmap.getWidth();
            float bitmapHeight2 = (bitmapWidth * 0.25f) / 2.0f;
            float left = info.x + bitmapHeight2;
            float arrowPadLeft = info.y + (bitmapHeight * 0.25f);
            float width = bitmapWidth * 0.75f;
            float arrowWidth = width + left;
            float height = bitmapHeight * 0.75f;
            float arrowHeight = height + arrowPadLeft;
            RectF info2 = new RectF(left, arrowPadLeft, arrowWidth, arrowHeight);
            canvas.drawBitmap(bitmap, (Rect) null, info2, (Paint) null);
        }
        canvas.restore();
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The viewport is resized around its current top-left corner to the new view size.
        Rect rect = this.scroller.viewport;
        rect.left += 0;
        rect.top += 0;
        rect.right = rect.left + w;
        rect.bottom = rect.top + h;
        MapScroller mapScroller = this.zoom;
        // The current scale is reapplied with forceScale set, and the flag's previous value is
        // restored at the end.
        boolean tmpValue = mapScroller.forceScale;
        mapScroller.forceScale = true;
        MapScroller zoom = this.zoom;
        zoom.setScale(zoom.scale);
        MapDrawer scroller = this.scroller;
        PointF pivot = scroller.pivot;
        RectF bounds = scroller.bounds;
        pivot.x = bounds.centerX();
        pivot.y = bounds.centerY();
        // Scrolls so that the bounds centre sits at the view centre, one pixel to the right. A
        // pivot x of 1000 and a width of 800 give a scroll x of 601.
        int curX = (int) (pivot.x - (getWidth() / 2));
        int curY = (int) (pivot.y - (getHeight() / 2));
        int curX2 = curX + 1;
        scrollTo(curX2, curY);
        this.scroller.setPosition(curX2, curY);
        this.zoom.forceScale = tmpValue;
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent event) {
        MapController mapController = this.touchHandler;
        // Both detectors always see the event, and it counts as handled when either accepts it.
        return mapController.gestureDetector.onTouchEvent(event) | mapController.scrollDetector.onTouchEvent(event);
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder holder) {
        // A SurfaceView skips onDraw by default, so this turns on the drawing that onDraw
        // performs.
        setWillNotDraw(false);
        startDrawThread();
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Blocks until the draw thread exits, so it stops drawing before the surface goes away.
        stopDrawThread();
    }

    public void setShouldSkipNotifyForDraw(boolean skip) {
        this.skipNotifyForDraw = skip;
    }

    public IsometricMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs from the constructor, before subclass field initialisers, so overrides of init
        // cannot rely on those fields.
        init();
    }

    public IsometricMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnTapDetectedListener(OnTapDetectedListener listener) {
        this.tapDetectedListener = listener;
    }

    public void setOnTileTapListener(TileTapListener<T> listener) {
        this.tileTapListener = listener;
    }

    public interface OnDrawCompletedListener {
    }

    public interface OnTapDetectedListener {
    }

    public interface TapCallback<E> {
        /**
         * Receives the tapped cell, or null when no cell contains the point, together with the
         * point, on the UI thread.
         */
        void onTileTapped(E e, PointF pointF);
    }

    public interface TileTapListener<T> {
    }

    /**
     * Holds the view weakly, so a pending lookup does not keep it alive. The callback, made for
     * this tap and held by nothing else, is held strongly: held weakly, a garbage collection before
     * the lookup's result reached the UI thread dropped the tap.
     */
    public static final class TapLookupTask<E extends MapCell> implements Runnable {
        public final TapCallback callback;
        public final PointF point;
        public final WeakReference<IsometricMapView> viewRef;

        public TapLookupTask(IsometricMapView outer, PointF point, TapCallback tapCallback) {
            this.point = point;
            this.callback = tapCallback;
            this.viewRef = new WeakReference<>(outer);
        }

        @Override // java.lang.Runnable
        public final void run() {
            // Returns without calling back if the view has been collected, its tiles are unset, or
            // there is no callback.
            IsometricMapView view = this.viewRef != null ? this.viewRef.get() : null;
            if (view == null || view.tiles == null || this.callback == null) {
                return;
            }
            E tappedTile = null;
            for (E cell : (List<E>) view.getTappableTiles()) {
                // Each cell's positions array holds the polygon's x values and its bounds array
                // the y values. The two arrays must be the same length.
                if (cell != null && isPointInPolygon(point, cell.positions, cell.bounds)) {
                    tappedTile = cell;
                    if (view.preferFirstTap) {
                        break;
                    }
                }
            }
            final E finalTappedTile = tappedTile;
            // The scan runs on an executor thread, and the result is posted so the callback runs
            // on the view's UI thread.
            view.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    TapLookupTask.this.callback.onTileTapped(finalTappedTile, TapLookupTask.this.point);
                }
            });
        }

        // Even-odd ray casting test against the polygon's vertices.
        private static boolean isPointInPolygon(PointF touchPoint, float[] verticesX, float[] verticesY) {
            // Each edge from vertex j to vertex i that straddles the point's y toggles c when it
            // crosses to the right of the point, and an odd count means inside. For a square from
            // 0 to 10 and the point (5, 5), only the edge at x 10 toggles, so the result is true.
            // The straddle check keeps the divisor from being zero, and an empty polygon gives
            // false.
            int vertice_count = verticesX.length;
            float point_x = touchPoint.x;
            float point_y = touchPoint.y;
            boolean c = false;
            int i = 0;
            int j = vertice_count - 1;
            while (i < vertice_count) {
                boolean verticeAbove = verticesY[i] > point_y;
                boolean verticePrevAbove = verticesY[j] > point_y;
                if (verticeAbove != verticePrevAbove && point_x < ((verticesX[j] - verticesX[i]) * (point_y - verticesY[i])) / (verticesY[j] - verticesY[i]) + verticesX[i]) {
                    c = !c;
                }
                j = i;
                i++;
            }
            return c;
        }
    }
}
