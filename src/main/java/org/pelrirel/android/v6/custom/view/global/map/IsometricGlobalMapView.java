/*
 * Draws and drives a 2000 by 2000 point isometric world map on top of IsometricMapView. Block data
 * arrive through setNewBlocks, mergeBlocks folds them into the shared blocks set, and createTiles
 * turns that set into a z-sorted tile list, countdown entries and MapMarch overlays, which
 * setTiles installs. drawContent then paints each frame in layers: background, tiles, wonder
 * tooltips with close-button tap boxes, countdown labels, status icons, player cards and march
 * animations, and it starts avatar downloads that land in bitmapCache. A once-per-second handler
 * runnable ticks the countdowns, scrolling posts a debounced message and refreshes the navigation
 * widget, and taps reach the fragment through TileTapListener. imagesMap must be set before blocks
 * are requested or converted.
 */
package org.pelrirel.android.v6.custom.view.global.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.core.view.ViewCompat;

import avatar.AvatarCallback;
import avatar.AvatarLoader;


import com.google.android.gms.internal.measurement.b0_2;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.ui.map.GlobalMapFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import utils.ArrayUtils;

import mapcontrol.MapController;
import mapcontrol.MapDrawer;
import mapcontrol.MapScroller;

import globalmap.GlobalMapTile;
import maptiles.ScrollHandler;

import app.ui.helpers.AppHelper;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity.BlocksItem.DataItem;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapImagesEntity;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

import app.render.FrameUpdater;

import app.task.AppUtils;

public class IsometricGlobalMapView extends IsometricMapView<String, GlobalMapTile> implements MapBlocksTask.MapBlocksListener, AvatarCallback, MapMarch.MapMarchListener {

    /**
     * Full map size in pixels, 2000 points per axis times the tile size, the same product init
     * stores in mapWidth and mapHeight.
     */
    public static final int MAP_WIDTH_PX = 2000 * TILE_WIDTH;
    public static final int MAP_HEIGHT_PX = 2000 * TILE_HEIGHT;
    /**
     * A 20 by 20 point area expressed in pixels.
     */
    public static final int TILE_GRID_WIDTH_PX = 20 * TILE_WIDTH;
    public static final int TILE_GRID_HEIGHT_PX = 20 * TILE_HEIGHT;
    /**
     * Card and marker sizes are integer divisions by the density sample size, so a sample size of
     * 2 turns 18 into 9 and 75 into 37, dropping the remainder.
     */
    public static final int CARD_PADDING = 18 / BitmapHelper.getDensitySampleSize();
    public static final int CARD_AVATAR_SIZE = 75 / BitmapHelper.getDensitySampleSize();
    public static final int CARD_AVATAR_OFFSET = 75 / BitmapHelper.getDensitySampleSize();
    public static final int CLOSE_BUTTON_SIZE = 20 / BitmapHelper.getDensitySampleSize();
    public static final int MARK_BOX_WIDTH = 30 / BitmapHelper.getDensitySampleSize();
    public static final int MARK_BOX_HEIGHT = 30 / BitmapHelper.getDensitySampleSize();
    public static final int MARK_BOX_PADDING = 30 / BitmapHelper.getDensitySampleSize();
    /**
     * Label sizes are dp values passed through dpToPx. The constructor picks LABEL_TEXT_SIZE_LARGE
     * on screens of 320 dpi or more and LABEL_TEXT_SIZE_SMALL below that; with a sample size of 2
     * they become 2 and 4.
     */
    public static final int LABEL_TEXT_SIZE_LARGE = 5 / BitmapHelper.getDensitySampleSize();
    public static final int LABEL_TEXT_SIZE_SMALL = 8 / BitmapHelper.getDensitySampleSize();
    /**
     * Once more than this many avatar URLs have failed, drawContent uses the default avatar for
     * any card whose avatar does not load, instead of requesting it again.
     */
    public static final int MAX_FAILED_AVATARS = 10;
    /**
     * Receives the delayed message 23 that onScrollChanged posts.
     */
    public final ScrollHandler scrollHandler;
    /**
     * When false, drawContent skips the whole player card pass.
     */
    public boolean showCards = true;
    /**
     * When false, tiles flagged as selection (the exclusive-zone tiles built in createTiles) are
     * not drawn, although they still count as visible for status icons and cards.
     */
    public boolean showLockedTiles = false;
    /**
     * Asset path of the bundled default avatar, chosen once in the constructor and used for every
     * avatar fallback.
     */
    public final String defaultAvatarPath;
    public BlocksLoader blocksLoader;
    /**
     * Every block received so far; mergeBlocks creates it lazily as a concurrent set, and
     * createTiles rebuilds all tiles from it on each merge.
     */
    public Set<GlobalMapEntity.BlocksItem> blocks;
    /**
     * Maps a data item's type to its image object. While it is null, requestBlocks does nothing,
     * onScrollChanged posts no message, and createTiles produces no tiles.
     */
    public SparseArray<GlobalMapImagesEntity.ObjectsItem> imagesMap;
    /**
     * Holds the reload argument of the latest requestBlocks call.
     */
    public boolean forceReload;
    /**
     * Time of the latest block request; the MapBlocksTask started with it receives the same value.
     */
    public long lastBlocksRequestTime;
    public final Paint linePaint;
    public final Paint whitePaint;
    public final Paint blackPaint;
    public final AvatarLoader avatarLoader;
    /**
     * Avatar URLs whose load gave no bitmap while isDrawingCards was false; drawContent shows the
     * default avatar for them.
     */
    public final HashSet failedAvatarUrls = new HashSet();
    public final Paint bitmapPaint;
    public final Paint labelPaint;
    public final TextPaint boldTextPaint;
    /**
     * CountdownEntry objects, refilled by createTiles from construction times, ticked by
     * timerRunnable and drawn by drawContent.
     */
    public final LinkedList countdowns;
    public final TextPaint rightTextPaint;
    /**
     * Scratch rectangle reused for every background copy, so the background loop allocates nothing
     * per copy.
     */
    public final RectF tempRect = new RectF();
    /**
     * Read by onAvatarLoaded before recording a failed URL; drawContent sets it to false whenever
     * it draws a card that has an avatar URL.
     */
    public boolean isDrawingCards;
    /**
     * Only the latest task is kept; requestBlocks cancels it before starting a new one.
     */
    public MapBlocksTask blocksTask;
    public OnTileTapListener<GlobalMapTile> tapListener;
    public OnNavigationWidgetListener navigationListener;
    public OnTimerFinishedListener timerFinishedListener;
    /**
     * Current zoom level; setZoomState reads its scale to rescale the screen offset.
     */
    public ZoomState zoomState;
    /**
     * Tile ids whose wonder tooltip was closed by tapping its close button; such tiles are drawn
     * as ordinary tiles from then on.
     */
    public List<String> hiddenTooltipIds;
    /**
     * TooltipEntry objects, cleared and rebuilt on every drawContent call.
     */
    public ArrayList tooltips;
    /**
     * Source rectangle for the background, sized from the first background bitmap loaded and
     * reused on later frames.
     */
    public Rect backgroundRect;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the view.
     */
    public final Handler handler;
    /**
     * Runs once per second while the view is attached, because it reposts itself. Each run
     * decrements every countdown and drops the ones that reach zero, notifying the fragment only
     * while it is added and visible. It then redraws if any countdowns were present before the
     * pass.
     */
    public final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdowns.size() > 0) {
                if (countdowns != null && countdowns.size() > 0) {
                    Iterator<CountdownEntry> iterator = countdowns.iterator();
                    while (iterator.hasNext()) {
                        CountdownEntry entry = iterator.next();
                        // Pre-decrement: an entry holding 1 second is removed on the next tick,
                        // and one holding 0 or less is removed at once.
                        if (--entry.seconds <= 0) {
                            iterator.remove();
                            if (timerFinishedListener != null) {
                                // The listener is cast to GlobalMapFragment, so any other listener
                                // type would throw ClassCastException here.
                                GlobalMapFragment fragment = (GlobalMapFragment) timerFinishedListener;
                                if (fragment.isAdded() && fragment.isVisible()) {
                                    fragment.onTimerFinished();
                                }
                            }
                        } else {
                            // Remaining seconds are converted to milliseconds for formatting;
                            // drawContent draws this text.
                            entry.text = AppUtils.formatDuration(entry.seconds * 1000L, true, true);
                        }
                    }
                }
                // A redraw is requested even when every entry just expired, so finished labels
                // vanish from the screen.
                ViewCompat.postInvalidateOnAnimation(IsometricGlobalMapView.this);
            }
            // Reposting at the end keeps the one-second chain alive; the removeCallbacks calls in
            // the attach and detach hooks are what stop or restart it.
            handler.postDelayed(this, 1000L);
        }
    };

    public IsometricGlobalMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The localized 75x75 avatar is tried first; if it does not load, the path switches to the
        // 50x50 PNG, and that path is kept whether or not it loads.
        String avatarPath = LocaleManager.format("global_map/user-75x75.jpg");
        Bitmap defaultAvatar = loadBitmap(avatarPath);
        if (defaultAvatar == null) {
            avatarPath = "global_map/user-50x50.png";
            loadBitmap(avatarPath);
        }
        defaultAvatarPath = avatarPath;
        // Avatar results come back to this view through its AvatarCallback methods.
        avatarLoader = new AvatarLoader(this);
        preferFirstTap = false;
        scrollHandler = new ScrollHandler(this);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        // Border lines are 2 dp wide, for example 6 px at density 3.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2.0F);
        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setColor(Color.WHITE);
        blackPaint = new Paint();
        blackPaint.setStyle(Paint.Style.FILL);
        blackPaint.setColor(Color.BLACK);
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(Color.WHITE);
        // Either size goes through dpToPx, which rounds up to whole pixels.
        int labelTextSize = getResources().getDisplayMetrics().densityDpi >= 320 ? dpToPx(LABEL_TEXT_SIZE_LARGE) : dpToPx(LABEL_TEXT_SIZE_SMALL);
        labelPaint.setTextSize(labelTextSize);
        countdowns = new LinkedList();
        handler = new Handler();
        // The timer starts before attachment; onAttachedToWindow removes and reposts it, so only
        // one chain runs after the view is attached.
        handler.postDelayed(timerRunnable, 1000L);
        // The name paint is left aligned and bold; the alliance and points paint is right aligned,
        // so its x is the card's right edge.
        boldTextPaint = createTextPaint(5F, android.graphics.Paint.Align.LEFT);
        boldTextPaint.setFakeBoldText(true);
        rightTextPaint = createTextPaint(2F, android.graphics.Paint.Align.RIGHT);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first prevents a second chain, since the constructor already posted the
        // runnable.
        handler.removeCallbacks(timerRunnable);
        handler.postDelayed(timerRunnable, 1000L);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the timer so no further ticks or redraws are scheduled for a detached view.
        handler.removeCallbacks(timerRunnable);
        super.onDetachedFromWindow();
    }

    // Corners of the tile's isometric diamond in map pixels
    public static Point[] getTileCorners(GlobalMapTile tile) {
        int pixelX = tile.originX;
        int pixelY = tile.originY;
        int widthPoints = tile.widthPoints;
        int heightPoints = tile.heightPoints;
        // Corner B lies (width + height) times TILE_WIDTH / 2 right of the origin at the origin's
        // y, corner D is the origin itself, and corners A and C come from
        // AppHelper.scaleWithOffset with the height and width. Corner A's y is half the height in
        // tiles above the origin. drawContent joins them in the order A, B, C, D.
        Point cornerA = new Point(AppHelper.scaleWithOffset(heightPoints, TILE_WIDTH, 2, pixelX), pixelY - heightPoints * TILE_HEIGHT / 2);
        Point cornerB = new Point((heightPoints + widthPoints) * TILE_WIDTH / 2 + pixelX, pixelY);
        Point cornerC = new Point(AppHelper.scaleWithOffset(widthPoints, TILE_WIDTH, 2, pixelX), AppHelper.scaleWithOffset(widthPoints, TILE_HEIGHT, 2, pixelY));
        return new Point[]{
                cornerA,
                cornerB,
                cornerC,
                new Point(pixelX, pixelY)
        };
    }

    @Override
    public float getCachePercent() {
        return 0.5F;
    }

    @Override
    public int getWidthInPoints() {
        // The map is a square grid of 2000 points; init multiplies this by the tile size to get
        // mapWidth and mapHeight.
        return 2000;
    }

    @Override
    public int getHeightInPoints() {
        return 2000;
    }

    @Override
    public List<GlobalMapTile> getTappableTiles() {
        // Returns null, not an empty list, before any tiles are set.
        if (tiles == null) {
            return null;
        }
        ArrayList<GlobalMapTile> result = new ArrayList<>();
        for (GlobalMapTile tile : tiles) {
            boolean isSelection = tile.selection;
            boolean hasSpecialResource = tile.specialResource != 0;
            // Exclusive-zone selection tiles and special-resource tiles are left out, so they are
            // not offered as tap targets; close-button tiles of type 67 stay in.
            if (!isSelection && !hasSpecialResource) {
                result.add(tile);
            }
        }
        return result;
    }

    /**
     * Paints one frame in a fixed layer order: background, tiles with borders and province labels,
     * wonder tooltips, countdown labels, status icons, cards and then marches, so each layer
     * covers the ones before it. Besides drawing, it rebuilds the tooltip list, adds close-button
     * tap tiles to the tile list, and starts avatar downloads for cards.
     */
    @Override
    public final void drawContent(Canvas canvas) {
        String defaultAvatarPath = this.defaultAvatarPath;
        TextPaint boldTextPaint = this.boldTextPaint;
        LinkedList countdowns = this.countdowns;
        Paint labelPaint = this.labelPaint;
        Paint whitePaint = this.whitePaint;
        TextPaint rightTextPaint = this.rightTextPaint;
        Paint linePaint = this.linePaint;
        Paint bitmapPaint = this.bitmapPaint;

        Rect visibleRectangle = getVisibleRectangle();
        ArrayList<GlobalMapTile> tilesInRect;

        // Clipping to the visible rectangle keeps the stretched background and overlapping bitmaps
        // from being drawn outside the view.
        canvas.clipRect(visibleRectangle, Region.Op.INTERSECT);

        String backgroundPath = LocaleManager.format("global_map/map_bgr.jpg", PelriRelV6App.mapCategoryIndex);
        // The background is loaded on every frame; if it is missing, only the error is logged and
        // the tiles are drawn on an unpainted canvas.
        Bitmap background = loadBitmap(backgroundPath);

        if (background == null) {
            Log.e(ArrayUtils.getTag(this), "No background for the global map view!!");
        } else {
            int bgWidth = background.getWidth();
            int bgHeight = background.getHeight();
            // Integer division finds which background copies overlap the view: with a 512 px image
            // and a visible x range of 1200 to 2000, columns 2 and 3 are drawn at x 1024 and 1536.
            int startTileY = visibleRectangle.top / bgHeight;
            int startTileX = visibleRectangle.left / bgWidth;
            int endTileY = visibleRectangle.bottom / bgHeight;
            int endTileX = visibleRectangle.right / bgWidth;

            if (backgroundRect == null) {
                backgroundRect = new Rect(0, 0, bgWidth, bgHeight);
            }

            for (int tileX = startTileX; tileX <= endTileX; tileX++) {
                for (int tileY = startTileY; tileY <= endTileY; tileY++) {
                    int pixelX = tileX * bgWidth;
                    int pixelY = tileY * bgHeight;
                    RectF tempRect = this.tempRect;
                    // Each copy is stretched one extra pixel right and down so neighbouring copies
                    // overlap and no seam shows.
                    tempRect.set(pixelX, pixelY, pixelX + bgWidth + 1, pixelY + bgHeight + 1);
                    canvas.drawBitmap(background, backgroundRect, tempRect, null);
                }
            }
        }

        if (tooltips != null) {
            // Tooltips are rebuilt from scratch each frame, so only wonders visible in this frame
            // have entries.
            tooltips.clear();
        }

        tilesInRect = new ArrayList<>();

        if (tiles != null) {
            Iterator<GlobalMapTile> tileIterator = tiles.iterator();
            while (tileIterator.hasNext()) {
                GlobalMapTile tile = tileIterator.next();
                // The loose visibility test is used: a tile counts when any of its four probe
                // points lies inside the view.
                if (isTileInRect(tile, visibleRectangle, false)) {
                    // Each visible tile is collected before the skip checks, so locked selections,
                    // wonders and moving tiles still get status icons and cards in later passes.
                    tilesInRect.add(tile);

                    if (tile.selection && !showLockedTiles) {
                        continue;
                    }

                    // Wonder tiles are drawn later with their tooltip, unless the tooltip was closed
                    if (tile.wonderImage != null) {
                        // tile.value is compared with the ids recorded by close-button taps; a
                        // hidden wonder falls through and is drawn as a normal tile.
                        boolean isHidden = hiddenTooltipIds != null && hiddenTooltipIds.contains(tile.value);

                        if (!isHidden) {
                            if (tooltips == null) {
                                tooltips = new ArrayList();
                            }

                            TooltipEntry tooltipEntry = new TooltipEntry();
                            tooltipEntry.tileId = tile.value;

                            // Only weak references are kept, so the entry does not keep the avatar
                            // or card bitmap reachable by itself.
                            Bitmap userAvatarBitmap = loadBitmap(tile.getImagePath());
                            tooltipEntry.avatarBitmapRef = new WeakReference<>(userAvatarBitmap);

                            Bitmap wonderBitmap = loadBitmap(tile.wonderImage);

                            // If the wonder card image cannot load, the tile is dropped from this
                            // frame entirely rather than drawn as a plain tile.
                            if (wonderBitmap == null) {
                                tooltipEntry = null;
                            } else {
                                tooltipEntry.cardBitmapRef = new WeakReference<>(wonderBitmap);
                                tooltipEntry.tilePoint = new PointF(tile.screenX, tile.screenY);
                                tooltipEntry.bitmapHeight = wonderBitmap.getHeight();
                                tooltipEntry.bitmapWidth = wonderBitmap.getWidth();
                                // The card is anchored CLOSE_BUTTON_SIZE left of the tile and
                                // raised so its bottom sits CLOSE_BUTTON_SIZE below the tile
                                // bitmap's bottom: a 300 px card over a 100 px tile at y 500 with
                                // a 20 px button lands at y 320.
                                float anchorX = tile.screenX - CLOSE_BUTTON_SIZE;
                                float anchorY = tile.screenY - tooltipEntry.bitmapHeight + tile.bitmapHeight + CLOSE_BUTTON_SIZE;
                                tooltipEntry.anchorPoint = new PointF(anchorX, anchorY);
                            }

                            if (tooltipEntry == null) {
                                continue;
                            }
                            tooltips.add(tooltipEntry);
                            continue;
                        }
                    }

                    // Moving tiles are drawn as march animations
                    if (tile.move != null) {
                        continue;
                    }

                    Integer[] borderSides = tile.border;
                    int borderColor = tile.borderColor;

                    // Border sides are 1 to 4; side n joins corner n - 1 to corner n modulo 4, so
                    // side 1 runs from A to B and side 4 closes from D back to A.
                    if (borderSides != null && borderSides.length != 0) {
                        Point[] corners = getTileCorners(tile);
                        for (Integer side : borderSides) {
                            int sideIndex = side;
                            linePaint.setColor(borderColor);
                            // setAlpha after setColor replaces the color's own alpha, so side
                            // borders are drawn at alpha 128 whatever alpha the tile's color
                            // carries.
                            linePaint.setAlpha(128);
                            int startIndex = (sideIndex - 1) % 4;
                            int endIndex = sideIndex % 4;
                            Point cornerStart = corners[startIndex];
                            Point cornerEnd = corners[endIndex];
                            canvas.drawLine(cornerStart.x, cornerStart.y, cornerEnd.x, cornerEnd.y, linePaint);
                        }
                    } else if (borderColor != 0) {
                        Point[] corners = getTileCorners(tile);
                        Paint paint = linePaint;
                        paint.setColor(borderColor);
                        paint.setAlpha(70);
                        // This leaves linePaint in FILL style for later tiles; drawLine strokes
                        // regardless of the paint style, so side borders are unaffected.
                        paint.setStyle(Paint.Style.FILL);
                        Path path = new Path();
                        Point cornerStart = corners[0];
                        path.moveTo(cornerStart.x, cornerStart.y);
                        Point cornerEnd = corners[1];
                        path.lineTo(cornerEnd.x, cornerEnd.y);
                        Point cornerThree = corners[2];
                        path.lineTo(cornerThree.x, cornerThree.y);
                        Point cornerFour = corners[3];
                        path.lineTo(cornerFour.x, cornerFour.y);
                        Point cornerOne = corners[0];
                        path.lineTo(cornerOne.x, cornerOne.y);
                        canvas.drawPath(path, paint);
                    }

                    String imagePath = tile.getImagePath();
                    Bitmap tileBitmap = loadBitmap(imagePath);

                    float pixelX = tile.screenX;
                    float pixelY = tile.screenY;

                    // A missing bitmap is only logged; the tile's borders and province label are
                    // still drawn.
                    if (tileBitmap != null) {
                        canvas.drawBitmap(tileBitmap, pixelX, pixelY, bitmapPaint);
                    } else {
                        Log.e("IsometricGlobalMapView", "null for bitmap with PATH:" + imagePath);
                    }

                    // For type 2 tiles the province number ends at two thirds of the bitmap width,
                    // with its baseline one text height above half the bitmap height; integer
                    // division makes a 100 px wide bitmap give 66.
                    if (tile.type == 2) {
                        String provinceText = String.valueOf(tile.provinceNumber);
                        Rect textBounds = new Rect();
                        labelPaint.getTextBounds(provinceText, 0, provinceText.length(), textBounds);
                        float textWidth = textBounds.width();
                        float textHeight = textBounds.height();
                        float offsetX = tile.bitmapWidth / 3 * 2 - textWidth + pixelX;
                        float offsetY = tile.bitmapHeight / 2 - textHeight + pixelY;
                        canvas.drawText(provinceText, offsetX, offsetY, labelPaint);
                    }
                }
            }
        }

        ArrayList tooltipList = tooltips;

        // Tooltips are drawn after every tile so they sit on top of the map.
        if (tooltipList != null && !tooltipList.isEmpty()) {
            Iterator tooltipIterator = tooltips.iterator();
            while (tooltipIterator.hasNext()) {
                TooltipEntry entry = (TooltipEntry) tooltipIterator.next();
                // The weak references may already be cleared, and null bitmaps are then skipped.
                Bitmap cardBitmap = entry.cardBitmapRef.get();
                float cardX = entry.anchorPoint.x;
                float cardY = entry.anchorPoint.y;
                if (cardBitmap != null) {
                    canvas.drawBitmap(cardBitmap, cardX, cardY, bitmapPaint);
                }

                Bitmap avatarBitmap = entry.avatarBitmapRef.get();
                float avatarX = entry.tilePoint.x;
                float avatarY = entry.tilePoint.y;
                if (avatarBitmap != null) {
                    canvas.drawBitmap(avatarBitmap, avatarX, avatarY, bitmapPaint);
                }

                Bitmap closeButton = loadBitmap("global_map/wonders/closeBut.png");
                // The close button X is computed from bitmapWidth and Y from bitmapHeight.
                float closeX = entry.anchorPoint.x + entry.bitmapWidth - CLOSE_BUTTON_SIZE;
                // The button sits at the card's right edge, two thirds of the way down: a 200 by
                // 300 card anchored at (100, 320) with a 20 px button puts it at (280, 500).
                float closeY = entry.anchorPoint.y + (entry.bitmapHeight / 3 * 2 - CLOSE_BUTTON_SIZE);
                canvas.drawBitmap(closeButton, closeX, closeY, bitmapPaint);

                // Tappable area for closing the tooltip
                GlobalMapTile closeTile = new GlobalMapTile();
                // The tap tile carries the tooltip's tile id, which TileTapListener records to
                // hide that tooltip.
                closeTile.value = entry.tileId;
                closeTile.originX = (int) closeX;
                closeTile.originY = (int) closeY;
                closeTile.screenX = closeX;

                // The tap box is the MARK_BOX size grown by MARK_BOX_PADDING on every side; with
                // 30 px for both it spans 90 px, far larger than the drawn button.
                float closeLeft = closeX - MARK_BOX_PADDING;
                float closeTop = closeY - MARK_BOX_PADDING;
                float closeRight = closeX + MARK_BOX_WIDTH + MARK_BOX_PADDING;
                float closeBottom = closeY + MARK_BOX_HEIGHT + MARK_BOX_PADDING;

                // positions holds the four x values and bounds the four y values, the same pairing
                // createTiles fills for real tiles.
                closeTile.positions = new float[]{closeLeft, closeRight, closeRight, closeLeft};
                closeTile.bounds = new float[]{closeTop, closeTop, closeBottom, closeBottom};
                // Type 67 marks a close-button tile; TileTapListener reacts to this type and
                // getTappableTiles keeps it.
                closeTile.type = 67;
                boolean hasCloseTile = false;
                // Because this runs every frame, the tile list is searched so each tooltip adds
                // its close tile only once; the tile stays in that list until a new list is
                // installed.
                for (GlobalMapTile existing : tiles) {
                    if (existing.type == 67 && TextUtils.equals(existing.value, entry.tileId)) {
                        hasCloseTile = true;
                        break;
                    }
                }
                if (!hasCloseTile) {
                    tiles.add(closeTile);
                }
            }
        }

        ArrayList<GlobalMapTile> tilesInRectForOverlay = tilesInRect;

        // Countdown labels use 12 dp white text, centered over the tile's bitmap width at its
        // drawing y, on a black box padded 5 px left, right and below, whose top is one text size
        // above the baseline.
        if (countdowns != null && countdowns.size() > 0) {
            Iterator countdownIterator = countdowns.iterator();
            while (countdownIterator.hasNext()) {
                CountdownEntry countdown = (CountdownEntry) countdownIterator.next();
                float textSize = dpToPx(12);
                whitePaint.setTextSize(textSize);
                String countdownText = countdown.text;
                float textWidth = whitePaint.measureText(countdownText);
                float textX = countdown.tileWidth / 2.0F - textWidth / 2.0F + countdown.tileX;
                float textY = countdown.tileY;
                float rectLeft = textX - 5.0F;
                float rectTop = textY - textSize;
                float rectRight = textWidth + textX + 5.0F;
                float rectBottom = textY + 5.0F;
                canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, blackPaint);
                canvas.drawText(countdownText, textX, textY, whitePaint);
            }
        }

        Iterator<GlobalMapTile> overlayIterator = tilesInRectForOverlay.iterator();
        boolean hasStatusOverlays;

        // Status icon pass; only tile types 1 and 2 get icons.
        overlays:
        while (overlayIterator.hasNext()) {
            GlobalMapTile tile = overlayIterator.next();
            int tileType = tile.type;
            hasStatusOverlays = tileType == 1 || tileType == 2;

            if (!hasStatusOverlays) continue;

            ArrayList<Bitmap> overlayBitmaps = new ArrayList<>();

            String boxImageName;
            // boxType selects at most one box icon; 0 and any value outside 1 to 9 give none.
            switch (tile.boxType) {
                case 1:
                    boxImageName = "img_map_goldmine_full";
                    break;
                case 2:
                    boxImageName = "img_map_goldmine_empty";
                    break;
                case 3:
                    boxImageName = "img_map_vacation_mod";
                    break;
                case 4:
                    boxImageName = "img_map_banned";
                    break;
                case 5:
                    boxImageName = "img_map_blocked";
                    break;
                case 6:
                    boxImageName = "img_map_silenced";
                    break;
                case 7:
                    boxImageName = "img_map_holidays_protection";
                    break;
                case 8:
                    boxImageName = "img_map_beginners_protection";
                    break;
                case 9:
                    boxImageName = "img_map_taldarel";
                    break;
                default:
                    boxImageName = null;
                    break;
            }

            Bitmap boxOverlay;
            if (boxImageName == null) {
                boxOverlay = null;
            } else {
                boxOverlay = loadBitmap(LocaleManager.format("global_map/box/%s.png", boxImageName));
            }

            if (boxOverlay != null) {
                overlayBitmaps.add(boxOverlay);
            }

            Integer[] provinceStatuses = tile.provinceStatuses;

            ArrayList<Bitmap> statusOverlays = new ArrayList<>();

            if (provinceStatuses != null && provinceStatuses.length > 0) {
                for (Integer status : provinceStatuses) {
                    String statusOverlayName;
                    // Status codes 21, 22 and 23 select an icon; any other code yields none.
                    switch (status) {
                        case 21:
                            statusOverlayName = "img_map_mark_pillaged_province";
                            break;
                        case 22:
                            statusOverlayName = "img_map_mark_destroyed_fortress";
                            break;
                        case 23:
                            statusOverlayName = "img_map_mark_boxed_province";
                            break;
                        default:
                            statusOverlayName = null;
                            break;
                    }

                    Bitmap statusBitmap;
                    if (statusOverlayName == null) {
                        statusBitmap = null;
                    } else {
                        String imagePath = LocaleManager.format("global_map/province_status/%s.png", statusOverlayName);
                        statusBitmap = loadBitmap(imagePath);
                    }

                    // Unknown statuses add null entries. These are skipped when measuring the row
                    // width and when drawing.
                    statusOverlays.add(statusBitmap);
                }
            }

            // The box icon comes first, then the status icons, laid out left to right in that
            // order.
            overlayBitmaps.addAll(statusOverlays);

            int overlaySize = overlayBitmaps.size();
            if (overlaySize > 0) {
                // The row's anchor comes from AppHelper.scaleWithOffset applied to the tile's
                // width in points on both axes, and the row is centered on it horizontally.
                int tileWidthPixels = tile.originX;
                int scaledWidth = AppHelper.scaleWithOffset(tile.widthPoints, TILE_WIDTH, 2, tileWidthPixels);
                int tileHeightPixels = tile.originY;
                int scaledHeight = AppHelper.scaleWithOffset(tile.widthPoints, TILE_HEIGHT, 2, tileHeightPixels);

                Point overlayPosition = new Point(scaledWidth, scaledHeight);

                // Widths plus a 5 px gap each, minus the trailing gap: two 30 px icons give 65, so
                // the row starts 32 px left of the anchor.
                int totalWidth = 0;
                for (Bitmap overlay : overlayBitmaps) {
                    if (overlay == null) continue;

                    int width = overlay.getWidth();
                    totalWidth += width + 5;
                }

                int adjustedWidth = totalWidth - 5;
                int startX = overlayPosition.x - (adjustedWidth / 2);

                Iterator<Bitmap> overlayIterator2 = overlayBitmaps.iterator();
                while (overlayIterator2.hasNext()) {
                    Bitmap overlay = overlayIterator2.next();
                    if (overlay == null) {
                        continue;
                    }

                    int width = overlay.getWidth();
                    int height = overlay.getHeight();
                    // Icons are bottom aligned on the anchor's y, so icons of different heights
                    // share one baseline.
                    canvas.drawBitmap(overlay, startX, overlayPosition.y - height, bitmapPaint);
                    startX += width + 5;
                }
            }
        }

        // Card pass, limited to visible tiles that carry a card.
        if (showCards) {
            Iterator<GlobalMapTile> tileIterator = tilesInRectForOverlay.iterator();
            while (tileIterator.hasNext()) {
                GlobalMapTile tile = tileIterator.next();
                DataItem.Card card = tile.card;
                if (card != null) {
                    String tooltipBackground = "global_map/boards/img_map_tooltip.png";
                    Bitmap tooltipBitmap = loadBitmap(tooltipBackground);
                    // The board's size is read directly, so the tooltip board asset must load for
                    // any card to be drawn.
                    int pixelX = (int) tile.screenX;
                    int pixelY = (int) tile.screenY;

                    int bitmapWidth = tile.bitmapWidth;
                    int backgroundWidth = tooltipBitmap.getWidth();
                    int backgroundHeight = tooltipBitmap.getHeight();
                    Rect rect = new Rect();
                    // The board is centered on the tile bitmap and sits directly above the tile: a
                    // 100 px tile at x 500 with a 180 px board gives left 460 and a top one board
                    // height above the tile's y.
                    int left = (bitmapWidth - backgroundWidth) / 2 + pixelX;
                    int top = pixelY - backgroundHeight;
                    rect.left = left;
                    rect.top = top;
                    rect.right = left + backgroundWidth;
                    rect.bottom = top + backgroundHeight;
                    canvas.drawBitmap(tooltipBitmap, (float) left, (float) top, bitmapPaint);
                    String userName = card.getUserName();
                    // The name may use the board width minus padding on both sides; longer names
                    // are cut with an ellipsis at the end.
                    int nameWidth = rect.right - rect.left - CARD_PADDING * 2;
                    String ellipsizedName;

                    if (userName != null && boldTextPaint != null) {
                        ellipsizedName = TextUtils.ellipsize(userName, boldTextPaint, nameWidth, TextUtils.TruncateAt.END).toString();
                    } else {
                        ellipsizedName = "";
                    }

                    // The name baseline sits CARD_PADDING plus 10 px below the board's top.
                    canvas.drawText(ellipsizedName, (float) (rect.left + CARD_PADDING), (float) (rect.top + CARD_PADDING + 10), boldTextPaint);

                    Long points = card.getPoints();
                    String formattedPoints = NumberUtils.groupingFormat.format(points);
                    String allianceName = card.getAllianceName();
                    // Alliance and points share a narrower width that also leaves room for the
                    // avatar on the left.
                    int allianceWidth = rect.right - rect.left - CARD_PADDING * 2 - CARD_AVATAR_SIZE;
                    float rightX = rect.right - CARD_PADDING;
                    // Both right-aligned lines end CARD_PADDING from the right edge: the alliance
                    // baseline is two paddings above the bottom, the points line one text size
                    // plus 10 px above that.
                    float bottomY = rect.bottom - CARD_PADDING * 2;
                    String allianceText;

                    if (allianceName != null && rightTextPaint != null) {
                        allianceText = TextUtils.ellipsize(allianceName, rightTextPaint, allianceWidth, TextUtils.TruncateAt.END).toString();
                    } else {
                        allianceText = "";
                    }

                    canvas.drawText(allianceText, rightX, bottomY, rightTextPaint);
                    int pointsY = (int) (bottomY - rightTextPaint.getTextSize() - 10F);

                    String pointsText;

                    if (formattedPoints != null && rightTextPaint != null) {
                        pointsText = TextUtils.ellipsize(formattedPoints, rightTextPaint, allianceWidth, TextUtils.TruncateAt.END).toString();
                    } else {
                        pointsText = "";
                    }

                    canvas.drawText(pointsText, rightX, (float) pointsY, rightTextPaint);
                    String avatarUrl = card.getAvatarUrl();

                    if (avatarUrl != null) {
                        isDrawingCards = false;
                        float avatarX = rect.left + CARD_PADDING;
                        float avatarY = rect.bottom - CARD_PADDING * 2 - CARD_AVATAR_OFFSET;
                        Bitmap avatarBitmap;

                        // URLs naming the stock default avatar, unless they are custom defaults,
                        // are replaced by the bundled default image, so no request is ever made
                        // for them.
                        if (!avatarUrl.contains("default_avatar") || avatarUrl.contains("custom_default")) {
                            avatarBitmap = loadBitmap(avatarUrl);
                        } else {
                            avatarBitmap = loadBitmap(defaultAvatarPath);
                        }

                        if (avatarBitmap == null) {
                            HashSet failedAvatarUrls = this.failedAvatarUrls;
                            // A URL that failed before, or any URL once more than
                            // MAX_FAILED_AVATARS URLs have failed, also falls back to the default.
                            if (failedAvatarUrls.contains(avatarUrl) || failedAvatarUrls.size() > MAX_FAILED_AVATARS) {
                                avatarBitmap = loadBitmap(defaultAvatarPath);
                            }
                        }

                        // If still nothing is available, a request is started once per URL: the
                        // target is registered in avatarLoader.targets first, so later frames skip
                        // the URL while it is pending.
                        if (avatarBitmap == null) {
                            AvatarLoader avatarLoader = this.avatarLoader;
                            ConcurrentHashMap<String, AvatarLoader.AvatarTarget> targets = avatarLoader.targets;
                            if (!targets.containsKey(avatarUrl)) {
                                AvatarLoader.AvatarTarget target = new AvatarLoader.AvatarTarget(avatarUrl, avatarLoader);
                                targets.put(avatarUrl, target);
                                Picasso picasso = Picasso.get();
                                RequestCreator avatarCreator = picasso.load(avatarUrl);
                                avatarCreator.tag(avatarUrl);
                                avatarCreator.config(Bitmap.Config.ARGB_8888);
                                // Both Picasso caches are bypassed for this request, and the
                                // result is delivered to the registered AvatarTarget.
                                avatarCreator.networkPolicy(NetworkPolicy.NO_CACHE);
                                avatarCreator.memoryPolicy(MemoryPolicy.NO_CACHE);
                                avatarCreator.into(target);
                            }
                        } else {
                            canvas.drawBitmap(avatarBitmap, avatarX, avatarY, bitmapPaint);
                        }
                    }
                }
            }
        }

        // March pass over the overlays createTiles built; drawn last, so marches cover everything
        // else.
        List moveTiles = overlayTiles;

        if (moveTiles == null || moveTiles.isEmpty()) {
            return;
        }

        Iterator moveIterator = overlayTiles.iterator();
        while (moveIterator.hasNext()) {
            MapMarch march = (MapMarch) moveIterator.next();
            String animationPath = march.name;
            Bitmap animationBitmap = decodeBitmap(animationPath, false, true);
            // If the decoded bitmap has been recycled, it is decoded again with the first flag set
            // to true.
            if (animationBitmap != null && animationBitmap.isRecycled()) {
                animationBitmap = decodeBitmap(animationPath, true, true);
            }

            // Source rect of the current frame in the animation strip
            float currentFrame = march.frame * march.stepWidth;
            // Frames lie side by side in one strip: frame 3 with a 64 px step reads x 192 to 256,
            // at the full step height from the top.
            int moveLeft = Math.round(currentFrame);
            int moveTop = Math.round(0.0F);
            int moveRight = Math.round(currentFrame + march.stepWidth);
            int moveBottom = Math.round(0.0F + march.stepHeight);

            march.boundsRect.set(moveLeft, moveTop, moveRight, moveBottom);

            // The frame is drawn centered on the march's current x with its bottom edge at the
            // current y.
            float dstLeft = Math.round(march.currentX - (march.stepWidth / 2F));
            float dstTop = Math.round(march.currentY - march.stepHeight);
            float dstRight = Math.round((march.stepWidth / 2F) + march.currentX);
            float dstBottom = Math.round(march.currentY);

            march.bounds.set(dstLeft, dstTop, dstRight, dstBottom);
            // The route line from start to end is drawn before the sprite, so the sprite covers
            // it.
            canvas.drawLine(march.startX, march.startY, march.endX, march.endY, march.paint);
            if (animationBitmap != null) {
                canvas.drawBitmap(animationBitmap, march.boundsRect, march.bounds, null);
            }
        }
    }

    /**
     * Starts an asynchronous block load for the visible rectangle, but only once imagesMap is set.
     * Any previous task is cancelled with interruption, and the new one is built with the same
     * timestamp stored in lastBlocksRequestTime. It runs on AsyncTask's thread pool; an
     * IllegalStateException from starting it is printed and the request is dropped.
     */
    public final void requestBlocks(boolean reload) {
        if (imagesMap != null) {
            forceReload = reload;
            Rect rect = getVisibleRectangle();

            if (blocksTask != null) {
                blocksTask.cancel(true);
            }

            lastBlocksRequestTime = System.currentTimeMillis();
            blocksTask = new MapBlocksTask(lastBlocksRequestTime, this);

            try {
                blocksTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, rect);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wires the touch controller, drawer and zoom scroller, fills in the ZoomState scales and
     * picks the starting zoom from preferences.
     */
    @Override
    public final void init() {
        getHolder().addCallback(this);
        getHolder().setFormat(4);

        MapController controller = new MapController(getContext(), false);
        controller.listener = this;

        touchHandler = controller;

        mapWidth = getWidthInPoints() * TILE_WIDTH;
        mapHeight = getHeightInPoints() * TILE_HEIGHT;

        scroller = new MapDrawer(this);

        // Both values are integer divisions by the sample size, converted to float afterwards, so
        // a sample size of 2 gives 700 and 1250.
        float scale = 1400 / BitmapHelper.getDensitySampleSize();
        float minScale = 2500 / BitmapHelper.getDensitySampleSize();

        MapScroller mapScroller = new MapScroller(this, minScale, scale, 1F, 1.5F);
        zoom = mapScroller;
        mapScroller.listener = this;
        mapScroller.enabled = false;
        // ZoomState scales come from the scroller and are 0 until this runs, so setZoomState needs
        // init to have happened first.
        ZoomState.ZOOM_OUT.setScale(mapScroller.zoomOutScale);
        ZoomState.ZOOM_IN.setScale(zoom.zoomInScale);

        boolean isLoginRemembered = UserSingleton.getInstance().isRegularUser;

        ZoomState state = ZoomState.ZOOM_OUT;
        // Without an app instance no preference is read and the state stays ZOOM_OUT.
        PelriRelV6App app = PelriRelV6App.instance;
        if (app != null) {
            // Regular users default to the zoomed-in id 2 and everyone else to id 1; a stored id
            // other than 1 or 2 maps to null.
            int storedZoom = PreferenceManager.getDefaultSharedPreferences(app).getInt(
                    "pref_global_map_zoom",
                    isLoginRemembered ? ZoomState.ZOOM_IN.getId() : ZoomState.ZOOM_OUT.getId()
            );

            switch (storedZoom) {
                case 2:
                    state = ZoomState.ZOOM_IN;
                    break;
                case 1:
                    state = ZoomState.ZOOM_OUT;
                    break;
                default:
                    state = null;
            }
        }

        zoomState = state; // might be null
        zoom.zoomOutScale = state.getScale();

        running = false;

        // Shared bitmap pool; onAvatarLoaded stores scaled avatars in it under their URL.
        bitmapCache = BitmapHelper.getBitmapPool();
    }

    @Override
    public final void refreshTiles() {
    }

    @Override
    public final void moveTo(PointF point) {
        // Instead of moving the map, the point goes to scheduleTapLookup with a TileTapListener,
        // whose onTileTapped forwards the tile to the fragment.
        scheduleTapLookup(point, new TileTapListener(this));
    }

    @Override
    public final List<? extends FrameUpdater> createOverlays() {
        // The overlays are the MapMarch list that createTiles fills; createTiles creates it only
        // when some march exists.
        return overlayTiles;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The widget is refreshed only when the old scroll offset exceeds 10 px on either axis.
        if (navigationListener != null && (oldl > 10 || oldt > 10)) {
            updateNavigationWidget();
        }
        if (imagesMap == null) {
            return;
        }
        // Debounce: any pending message 23 is dropped and a new one is sent 500 ms later, so a
        // burst of scroll events yields one message after the last event.
        if (scrollHandler.hasMessages(23)) {
            scrollHandler.removeMessages(23);
        }
        Message msg = scrollHandler.obtainMessage(23);
        scrollHandler.sendMessageDelayed(msg, 500L);
    }

    /**
     * Rebuilds every tile from all stored blocks, not only the latest ones. Each data item with an
     * image object becomes a tile whose size, drawing position and corner arrays are derived from
     * its footprint and bitmap, and it may add an exclusive-zone tile, a countdown and a march.
     * Countdowns and overlays are replaced as a side effect, and the returned list is sorted for
     * drawing order.
     */
    @Override
    public final List<GlobalMapTile> createTiles() {
        Bitmap bitmap;

        LinkedList countdowns = this.countdowns;
        // Countdowns are cleared first because every construction timer is recreated from the
        // blocks below.
        countdowns.clear();
        LinkedList marchTiles = new LinkedList();

        List<GlobalMapTile> createdTiles = Collections.synchronizedList(new ArrayList<GlobalMapTile>());

        Set<GlobalMapEntity.BlocksItem> globalMapBlocks = this.blocks;
        if (globalMapBlocks != null) {
            Iterator<GlobalMapEntity.BlocksItem> blocksIterator = globalMapBlocks.iterator();

            while (blocksIterator.hasNext()) {
                GlobalMapEntity.BlocksItem blockItem = blocksIterator.next();

                for (DataItem dataItem : blockItem.getData()) {
                    int type = dataItem.getType();
                    SparseArray<GlobalMapImagesEntity.ObjectsItem> modules = imagesMap;

                    GlobalMapTile mapTile;

                    // An item is converted only when imagesMap has an image object for its type;
                    // otherwise it is logged and skipped.
                    if (modules == null) {
                        Log.e("IsometricGlobalMapView",
                                "createGlobalMapTile() - > Images Map is null: " + type);
                        mapTile = null;
                    } else {
                        GlobalMapImagesEntity.ObjectsItem objectItem = modules.get(type);

                        if (objectItem != null) {
                            GlobalMapTile tile = new GlobalMapTile();

                            tile.value = dataItem.getId();
                            // The tile's type is the item's subtype; the item's own type only
                            // selects the image.
                            tile.type = dataItem.getSubtype();

                            int x = dataItem.getX();
                            // Row takes x and column takes y; TileZComparator breaks ties on row
                            // minus column.
                            tile.row = x;

                            int y = dataItem.getY();
                            tile.column = y;

                            int width = dataItem.getWidth();
                            tile.widthPoints = width;

                            int height = dataItem.getHeight();
                            tile.heightPoints = height;

                            // Pixel size comes from the footprint: a 2 by 2 point tile has half =
                            // 2, so it is twice TILE_WIDTH wide and twice TILE_HEIGHT high; a 3 by
                            // 2 tile gives 2.5 times each, rounded.
                            int sum = width + height;
                            float half = sum / 2.0F;

                            tile.width = Math.round(TILE_WIDTH * half);
                            tile.height = Math.round(half * TILE_HEIGHT);

                            String tileName = objectItem.getImage().getPath();
                            String mapImagePath = BitmapHelper.getGlobalMapImage(tileName);

                            tile.imagePath = mapImagePath;

                            GlobalMapEntity.BlocksItem.DataItem.Move moveItem = dataItem.getMove();
                            tile.move = moveItem;

                            // Moving items use the animation strip path instead of the static
                            // image, and drawContent draws them only through their march.
                            if (moveItem != null) {
                                String animationPath = "animations/" + tileName.toLowerCase();
                                tile.imagePath = animationPath;
                            }

                            float sortKey = objectItem.getLevel();
                            tile.sortKey = sortKey;

                            Bitmap imageBitmap = loadBitmap(tile.getImagePath());

                            // A missing bitmap gives a size of 0 by 0, which then places
                            // countdowns, labels and cards as if the image were empty.
                            int[] size = imageBitmap != null
                                    ? new int[]{imageBitmap.getWidth(), imageBitmap.getHeight()}
                                    : new int[]{0, 0};

                            tile.bitmapWidth = size[0];
                            tile.bitmapHeight = size[1];

                            PointF screenPos = b0_2.l(
                                    x,
                                    y,
                                    mapWidth,
                                    mapHeight,
                                    TILE_WIDTH,
                                    TILE_HEIGHT,
                                    2000,
                                    1F
                            );

                            // The point from b0_2.l becomes the tile's origin, and its x is used
                            // unchanged as the drawing x.
                            tile.originX = (int) screenPos.x;
                            tile.originY = (int) screenPos.y;
                            tile.screenX = screenPos.x;

                            // The drawing y is lifted by half the footprint height, then further
                            // by any bitmap height beyond tile.height, so tall images extend
                            // upward: a 100 px bitmap on a 60 px tile rises 40 px more.
                            float adjustedY = screenPos.y - ((height / 2F) * TILE_HEIGHT);
                            if (tile.bitmapHeight > tile.height) {
                                adjustedY -= (tile.bitmapHeight - tile.height);
                            }
                            tile.screenY = adjustedY;

                            // Four footprint corners derived from the origin, with x values stored
                            // in positions and y values in bounds.
                            float cornerX0 = screenPos.x;
                            float cornerY0 = screenPos.y;
                            float cornerX1 = (int) (height * TILE_WIDTH / 2.0F) + screenPos.x;
                            float cornerY1 = screenPos.y - (int) (height * TILE_HEIGHT / 2.0F);
                            float cornerX2 = (int) (sum * TILE_WIDTH / 2.0F) + screenPos.x;
                            // This corner's Y is computed from TILE_HEIGHT.
                            float cornerY2 = (int) ((width - height) * TILE_HEIGHT / 2.0F) + screenPos.y;
                            float cornerX3 = (int) (TILE_WIDTH * width / 2.0F) + screenPos.x;
                            float cornerY3 = (int) (width * TILE_HEIGHT / 2.0F) + screenPos.y;

                            float[] cornersX = {cornerX0, cornerX1, cornerX2, cornerX3};
                            float[] cornersY = {cornerY0, cornerY1, cornerY2, cornerY3};

                            tile.positions = cornersX;
                            tile.bounds = cornersY;

                            DataItem.Card cardItem = dataItem.getCard();
                            tile.card = cardItem;

                            Integer[] borderSides = dataItem.getBorder();
                            tile.border = borderSides;

                            int borderColor = dataItem.getBColor();
                            tile.borderColor = borderColor;

                            int boxType = dataItem.getBox();
                            tile.boxType = boxType;

                            Integer[] statuses = dataItem.getProvinceStatuses();
                            tile.provinceStatuses = statuses;

                            int exclusiveId = dataItem.getHasExclusive();
                            tile.exclusiveType = exclusiveId;

                            boolean isOwn = dataItem.isOwn();
                            tile.own = isOwn;

                            boolean ownAlliance = dataItem.isOwnAlliance();
                            tile.ownAlliance = ownAlliance;

                            int specialResource = dataItem.getSpecialResource();
                            tile.specialResource = specialResource;
                            if (specialResource > 0) {
                                tile.sortKey = 3.1F; // High priority for special resources
                            }

                            String subId = dataItem.getSubId();
                            tile.subId = subId;

                            int constructionTime = dataItem.getConstructionTime();
                            tile.constructionTime = constructionTime;

                            String wonderImage = dataItem.getWonderImage();
                            tile.wonderImage = wonderImage;

                            int provinceNumber = dataItem.getProvinceNumber();
                            tile.provinceNumber = provinceNumber;

                            mapTile = tile;
                        } else {
                            Log.e("IsometricGlobalMapView",
                                    "createGlobalMapTile() - > Images Map does not contain image for type: " + type);
                            mapTile = null;
                        }
                    }

                    if (mapTile != null) {
                        createdTiles.add(mapTile);

                        int exclusiveId = mapTile.exclusiveType;
                        String exclusiveTilePath = null;

                        // Exclusive types 1 and 2 add a tiled selection zone; any other value adds
                        // none.
                        switch (exclusiveId) {
                            case 1:
                                exclusiveTilePath = "global_map/exclusive_zones/img_global_map_selection_9x9_personal_tiled.png";
                                break;
                            case 2:
                                exclusiveTilePath = "global_map/exclusive_zones/img_global_map_selection_9x9_tiled.png";
                                break;
                        }

                        GlobalMapTile exclusiveTile = null;
                        if (exclusiveTilePath != null) {
                            exclusiveTile = new GlobalMapTile();
                            exclusiveTile.imagePath = exclusiveTilePath;

                            // Center the tile under the main tile
                            exclusiveTile.screenX = mapTile.originX - (TILE_WIDTH * 2);
                            exclusiveTile.screenY = mapTile.originY - (TILE_HEIGHT * 3);
                            exclusiveTile.row = mapTile.row - 2;
                            exclusiveTile.column = mapTile.column - 2;
                            // TileZComparator sorts ascending, so this zone is drawn before tiles
                            // with higher keys, such as special-resource tiles at 3.1.
                            exclusiveTile.sortKey = 2.5f;
                            exclusiveTile.width = TILE_WIDTH * 6;
                            exclusiveTile.height = TILE_HEIGHT * 6;
                            exclusiveTile.selection = true;
                        }

                        if (exclusiveTile != null) {
                            createdTiles.add(exclusiveTile);
                        }

                        // A positive construction time adds a countdown placed at the tile's
                        // drawing position and bitmap width.
                        int constructionTime = mapTile.constructionTime;
                        if (constructionTime > 0) {
                            CountdownEntry countdownEntry = new CountdownEntry();
                            countdownEntry.seconds = constructionTime;
                            countdownEntry.text = AppUtils.formatDuration(constructionTime * 1000, true, true);
                            countdownEntry.tileY = mapTile.screenY;
                            countdownEntry.tileX = mapTile.screenX;
                            countdownEntry.tileWidth = mapTile.bitmapWidth;
                            countdowns.add(countdownEntry);
                        }

                        // A moving tile also yields a MapMarch from its start to its end point,
                        // colored with the tile's border color.
                        DataItem.Move move = mapTile.move;
                        if (move != null) {
                            String defaultImagePath = mapTile.getImagePath();
                            int animationColor = mapTile.borderColor;

                            DataItem.Move.Start startData = move.getStart();
                            int startX = startData.getX();
                            int startY = startData.getY();

                            PointF screenStart = b0_2.l(
                                    startX,
                                    startY,
                                    mapWidth,
                                    mapHeight,
                                    TILE_WIDTH,
                                    TILE_HEIGHT,
                                    2000,
                                    1F
                            );

                            // Each end point is shifted right by half its width in tiles; a width
                            // of 2 points moves it one TILE_WIDTH.
                            screenStart.x += (float) (startData.getWidth() * TILE_WIDTH / 2);
                            Point startPoint = new Point((int) screenStart.x, (int) screenStart.y);

                            DataItem.Move.End endData = move.getEnd();
                            PointF screenEnd = b0_2.l(
                                    endData.getX(),
                                    endData.getY(),
                                    mapWidth,
                                    mapHeight,
                                    TILE_WIDTH,
                                    TILE_HEIGHT,
                                    2000,
                                    1F
                            );

                            screenEnd.x += (float) (endData.getWidth() * TILE_WIDTH / 2);
                            Point endPoint = new Point((int) screenEnd.x, (int) screenEnd.y);

                            // Duration and elapsed time arrive in seconds and are converted to
                            // milliseconds for MapMarch.
                            long durationMillis = move.getDuration() * 1000;

                            long elapsedTimeMillis = move.getElapsedSeconds() * 1000;

                            // Marches whose animation strip does not load are skipped, because
                            // its size is read straight from the bitmap.
                            bitmap = loadBitmap(defaultImagePath);
                            if (bitmap == null) {
                                continue;
                            }

                            MapMarch mapMarch = new MapMarch(
                                    defaultImagePath,
                                    bitmap.getWidth(),
                                    bitmap.getHeight(),
                                    startPoint,
                                    endPoint,
                                    durationMillis,
                                    elapsedTimeMillis,
                                    animationColor
                            );

                            // The march reports back to this view through its MapMarchListener
                            // methods.
                            mapMarch.listener = this;
                            marchTiles.add(mapMarch);
                        }
                    }
                }
            }
        }

        // The existing overlay list is cleared in place, or created as a CopyOnWriteArrayList,
        // whose iterators work on a snapshot, so adding marches does not disturb a pass over the
        // old contents.
        if (!marchTiles.isEmpty()) {
            if (overlayTiles != null) {
                overlayTiles.clear();
            } else {
                overlayTiles = new CopyOnWriteArrayList();
            }
            ((CopyOnWriteArrayList) overlayTiles).addAll(marchTiles);
        } else if (overlayTiles != null) {
            overlayTiles.clear();
        }

        // Ascending sort key, so lower keys are drawn first and higher keys cover them.
        Collections.sort(createdTiles, new TileZComparator());

        return createdTiles;
    }

    /**
     * Stores a downloaded avatar, or the bundled default when the download gave no bitmap, in
     * bitmapCache under the card's URL, which is the key drawContent later passes to loadBitmap. A
     * null bitmap also records the URL as failed unless isDrawingCards is true, and nothing is
     * stored if even the default fails to load.
     */
    @Override
    public final void onAvatarLoaded(String pCardAvatarURL, Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = loadBitmap(defaultAvatarPath);
            if (!isDrawingCards) {
                failedAvatarUrls.add(pCardAvatarURL);
            }
            if (bitmap == null) {
                return;
            }
        }
        // Both target sizes are 75 divided by the sample size, so cached avatars are square.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, CARD_AVATAR_SIZE, CARD_AVATAR_OFFSET, true);
        bitmapCache.put(pCardAvatarURL, scaledBitmap);
    }

    @Override
    public final void onAvatarError(String tag) {
    }

    public void setBlocksLoader(BlocksLoader loader) {
        blocksLoader = loader;
        return;
    }

    public void setGlobalMapOnTileTapListener(OnTileTapListener<GlobalMapTile> listener) {
        tapListener = listener;
        return;
    }

    public void setImagesMap(SparseArray<GlobalMapImagesEntity.ObjectsItem> map) {
        imagesMap = map;
    }

    /**
     * Null or empty input is ignored. When tiles already exist, the merge and rebuild are posted
     * to run later on the view's thread; the first batch is merged and installed right away on the
     * calling thread.
     */
    public void setNewBlocks(final HashSet<GlobalMapEntity.BlocksItem> newBlocks) {
        List<GlobalMapTile> blocks;
        if (newBlocks != null && newBlocks.size() != 0) {
            List currentTiles = tiles;
            if (currentTiles != null && currentTiles.size() != 0) {
                post(new Runnable() {
                    @Override
                    public final void run() {
                        // The merge itself runs inside the runnable, so the shared block set also
                        // changes only when this runs.
                        setTiles(mergeBlocks(newBlocks));
                    }
                });
            } else {
                blocks = mergeBlocks(newBlocks);
                setTiles(blocks);
            }
        }
        return;
    }

    public void setOnGlobalMapNavigationWidgetListener(OnNavigationWidgetListener listener) {
        navigationListener = listener;
        return;
    }

    public void setOnGlobalMapTimerFinishedListener(OnTimerFinishedListener listener) {
        timerFinishedListener = listener;
        return;
    }

    /**
     * Replaces the list drawContent iterates; close-button tiles added to the old list are not
     * carried over and are added again on the next frame.
     */
    public void setTiles(List<GlobalMapTile> newTiles) {
        tiles = newTiles;
        running = true;
        pauseDrawing();
        return;
    }

    /**
     * Null and the current state are ignored. The screen offset is rescaled by the ratio of the
     * new to the old scale before centering: going from 1.0 to 1.5 moves an offset of (1000, 400)
     * to (1500, 600).
     */
    public void setZoomState(ZoomState state) {
        if (state != null && zoomState != state) {
            float previousScale = zoomState.getScale();
            float newScale = state.getScale();
            zoomState = state;
            PointF centerPoint = getCurrentScreenOffsetPoint();
            MapScroller zoomComponent = zoom;
            zoomComponent.setZoomScale(newScale);
            centerPoint.x = centerPoint.x / previousScale * newScale;
            centerPoint.y = centerPoint.y / previousScale * newScale;
            centerOn(centerPoint);
        }
    }

    /**
     * Rounds up, so 5 dp at density 2.625 becomes 14 px rather than 13.
     */
    public final int dpToPx(int dpValue) {
        float density = getResources().getDisplayMetrics().density;
        return (int) Math.ceil(dpValue * density);
    }

    // Shows distance and direction from the visible center to the player's home tile
    public final void updateNavigationWidget() {
        if (navigationListener == null) {
            return;
        }

        Rect visibleRect = getVisibleRectangle();

        int centerX = visibleRect.centerX();
        int centerY = visibleRect.centerY();

        // b0_2.p is applied to the visible center, and the result is compared with the point built
        // from PelriRelV6App.selectedTabIndex and selectedSubTabIndex.
        Point currentTilePoint = b0_2.p(
                centerX,
                centerY,
                TILE_WIDTH
        );

        int selectedTabIndex = PelriRelV6App.selectedTabIndex;
        int selectedSubTabIndex = PelriRelV6App.selectedSubTabIndex;

        Point selectedTilePoint = new Point(selectedTabIndex, selectedSubTabIndex);

        GlobalMapFragment fragment = (GlobalMapFragment) navigationListener;
        int deltaX = currentTilePoint.x - selectedTilePoint.x;
        int deltaY = currentTilePoint.y - selectedTilePoint.y;
        // Integer Euclidean distance, truncated: offsets of 6 and 8 give 10, which shows the
        // widget, while anything below 10 hides it.
        int distance = (int) Math.sqrt(deltaY * deltaY + deltaX * deltaX);
        if (distance >= 10.0F) {
            if (fragment.navigationWidget.getVisibility() != View.VISIBLE) {
                fragment.navigationWidget.setVisibility(View.VISIBLE);
            }
            // The distance is shown with the suffix im on a second line.
            fragment.navigationDistance.setText(String.format("%1$d\nim", Integer.valueOf(distance)));
            // atan2 with the x difference negated, converted from radians to degrees, turned by 45
            // and wrapped into 0 to 360: a center 10 points smaller on x and equal on y gives 45.
            float rotation = (float) ((Math.atan2(currentTilePoint.y - selectedTilePoint.y, -(currentTilePoint.x - selectedTilePoint.x)) * 57.29577951308232 + 45.0
                    + 360.0) % 360.0);
            fragment.navigationIcon.setRotation(rotation);
        } else if (fragment.navigationWidget.getVisibility() != View.GONE) {
            fragment.navigationWidget.setVisibility(View.GONE);
        }
    }

    /**
     * Builds white text paint whose size is 25 divided by the sample size and whose stroke width
     * is the given value likewise divided; both divisions are in float, so a sample size of 2
     * gives a 12.5 px text size.
     */
    public static TextPaint createTextPaint(float strokeWidth, Paint.Align align) {
        TextPaint paint = new TextPaint();

        float densitySampleSize = BitmapHelper.getDensitySampleSize();
        paint.setTextSize(25.0f / densitySampleSize);
        paint.setStrokeWidth(strokeWidth / densitySampleSize);
        paint.setTextAlign(align);
        paint.setColor(Color.WHITE);

        return paint;
    }

    /**
     * Probes four points: the drawing position, the top and bottom centers one tile height above
     * and below it, and the right end at the same y. Loose mode accepts any probe inside the
     * rectangle, strict mode needs all four. A tile that covers the whole rectangle with every
     * probe outside it counts as not inside.
     */
    public static boolean isTileInRect(GlobalMapTile tile, Rect rect, boolean strict) {
        int x = (int) tile.screenX;
        int y = (int) tile.screenY;

        int halfWidth = tile.width / 2;

        int centerX = x + halfWidth;
        int topY = y - tile.height;

        int rightX = x + tile.width;
        int bottomY = y + tile.height;

        if (strict) {
            return rect.contains(x, y) && rect.contains(centerX, topY)
                    && rect.contains(rightX, y) && rect.contains(centerX, bottomY);
        }

        return rect.contains(x, y) || rect.contains(centerX, topY)
                || rect.contains(rightX, y) || rect.contains(centerX, bottomY);
    }

    /**
     * Returns null for empty input. Blocks equal to new ones are removed before adding, because
     * adding to a set keeps an existing equal element, so the newer copy replaces it. The returned
     * tiles are rebuilt from the whole stored set.
     */
    public final List<GlobalMapTile> mergeBlocks(final HashSet<GlobalMapEntity.BlocksItem> newBlocks) {
        if (newBlocks == null || newBlocks.size() == 0) {
            return null;
        }

        if (blocks == null) {
            blocks = Collections.newSetFromMap(
                    new ConcurrentHashMap<GlobalMapEntity.BlocksItem, Boolean>()
            );
        }

        Set<GlobalMapEntity.BlocksItem> existingBlocks = blocks;
        existingBlocks.removeAll(newBlocks);
        existingBlocks.addAll(newBlocks);

        return createTiles();
    }

    public interface OnNavigationWidgetListener {
    }

    public interface OnTileTapListener<T> {
    }

    public interface BlocksLoader {
    }

    /**
     * One construction timer: seconds left, the formatted text to draw, and the tile position and
     * bitmap width used to center the label.
     */
    public final class CountdownEntry {
        public int seconds;
        public String text;
        public float tileY;
        public float tileX;
        public float tileWidth;
    }

    /**
     * One frame's wonder tooltip: the tile id used for closing, weak references to the card and
     * avatar bitmaps, the card anchor, the tile's drawing point and the card's size.
     */
    public final class TooltipEntry {
        public String tileId;
        public WeakReference<Bitmap> cardBitmapRef;
        public PointF anchorPoint;
        public PointF tilePoint;
        public WeakReference<Bitmap> avatarBitmapRef;
        public int bitmapWidth;
        public int bitmapHeight;
    }

    /**
     * A Point holding the x and y that b0_2.p returns for a tap position; TileTapListener uses
     * them as row and column for taps on empty ground.
     */
    @SuppressLint("ParcelCreator")
    public static class TileTapIsometricPoint extends Point {

        public TileTapIsometricPoint(PointF coords) {
            float screenX = coords.x;
            float screenY = coords.y;
            int mapWidthPx = MAP_WIDTH_PX;

            Point tilePoint = b0_2.p(screenX, screenY, TILE_WIDTH);

            this.x = tilePoint.x;
            this.y = tilePoint.y;
        }
    }

    /**
     * Two zoom levels with ids 1 and 2; the ids are what init reads from preferences, and the
     * scales are copied from MapScroller in init.
     */
    public enum ZoomState {
        ZOOM_OUT(0x01),

        ZOOM_IN(0x02);

        private int id;

        private float scale;

        private ZoomState(int id) {
            this.id = id;
        }

        /**
         * Cycles through the levels: null gives ZOOM_OUT, ZOOM_OUT gives ZOOM_IN, and ZOOM_IN
         * wraps to ZOOM_OUT because id 3 exceeds the two values.
         */
        public static ZoomState next(ZoomState state) {
            int nextId;
            if (state == null) {
                state = ZoomState.values()[0];
            } else {
                nextId = state.getId() + 1;
                if (nextId > ZoomState.values().length) {
                    nextId = ZoomState.ZOOM_OUT.getId();
                }
                switch (nextId) {
                    case 0x01:

                        state = ZoomState.ZOOM_OUT;
                        break;
                    case 0x02:

                        state = ZoomState.ZOOM_IN;
                        break;
                    default:
                        state = null;
                        break;
                }
            }
            return state;
        }

        public final int getId() {
            return this.id;
        }

        public final float getScale() {
            return this.scale;
        }

        public final void setScale(float scale) {
            this.scale = scale;
        }
    }

    /**
     * Holds the view weakly, so a pending tap lookup does not keep a discarded view reachable;
     * once the view is gone the tap is ignored.
     */
    public static final class TileTapListener implements IsometricMapView.TapCallback {
        public final WeakReference<IsometricGlobalMapView> viewRef;

        public TileTapListener(IsometricGlobalMapView view) {
            this.viewRef = new WeakReference<>(view);
            return;
        }

        /**
         * Builds a placeholder tile for taps on empty ground, records close-button taps, and then
         * forwards the tap point and tile to the fragment.
         */
        @Override
        public final void onTileTapped(Object pTappedOverlay, PointF coords) {
            GlobalMapTile paramMapTile;
            GlobalMapTile tappedTile;
            IsometricGlobalMapView view;
            TileTapIsometricPoint point;
            WeakReference<IsometricGlobalMapView> viewReference;

            paramMapTile = (GlobalMapTile) pTappedOverlay;
            viewReference = this.viewRef;

            if (viewReference != null) {
                view = viewReference.get();
            } else {
                view = null;
            }

            if (view == null) {
                return;
            }
            point = new TileTapIsometricPoint(coords);

            // Without a tap listener nothing is forwarded, and close-button taps are then not
            // recorded either.
            if (view.tapListener != null) {
                // An empty tap becomes a type 10 tile with id "0" at the tapped row and column.
                if (paramMapTile == null) {
                    GlobalMapTile tile = new GlobalMapTile();
                    tile.value = "0";
                    tile.type = 10;

                    tile.row = point.x;
                    tile.column = point.y;
                    paramMapTile = tile;
                } else if (paramMapTile.type == 67) {
                    // The close button of a wonder tooltip was tapped
                    if (view.hiddenTooltipIds == null) {
                        view.hiddenTooltipIds = new ArrayList<>();
                    }
                    tappedTile = paramMapTile;
                    // Once the id is recorded, the next frame skips this tooltip and draws its
                    // tile normally, while the fragment still receives the tap.
                    view.hiddenTooltipIds.add(tappedTile.value);
                    view.pauseDrawing();
                }
                ((GlobalMapFragment) view.tapListener).onTileTapped(point, paramMapTile);
            }
            return;
        }
    }

    public interface OnTimerFinishedListener {
        void onTimerFinished();
    }

    /**
     * Orders by ascending sortKey and breaks ties by row minus column, smaller first: keys 2.5 and
     * 3.1 put the zone first, and two tiles at the same key with rows and columns (5, 2) and (3,
     * 4) order as -1 before 3.
     */
    public static final class TileZComparator implements Comparator {

        @Override
        public final int compare(Object obj1, Object obj2) {
            float score1 = ((GlobalMapTile) obj1).sortKey;
            float score2 = ((GlobalMapTile) obj2).sortKey;

            if (score1 == score2) {
                GlobalMapTile tile1 = (GlobalMapTile) obj1;
                int diff1 = tile1.row - tile1.column;

                GlobalMapTile tile2 = (GlobalMapTile) obj2;
                int diff2 = tile2.row - tile2.column;

                return diff1 - diff2;
            }

            if (score1 < score2) {
                return -1;
            }
            return 1;
        }
    }
}
