/*
 * Draws a village as a flat scene on a surface-backed map: buildings become sortable tiles with an
 * outline hull, animation entries become sprite-sheet overlays, and building or research times
 * become countdown timers drawn above the tiles. setVillageTiles and setVillageAnimations only
 * store the entity arrays, which createTiles and createOverlays later turn into tiles and
 * overlays. A Handler tick started in init counts timers down every second and requests redraws.
 * The tick is re-posted on attach and removed on detach. Taps are converted to map points,
 * resolved to a tile, and start a press animation plus a building-tap callback. Bitmaps come from
 * a shared pool keyed by asset path, and a recycled entry is reloaded before use.
 */
package org.pelrirel.android.v6.custom.view.village;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import androidx.core.view.ViewCompat;

import app.animation.AnimationParams;
import app.animation.SortableValue;
import app.animation.SpriteAnimation;

import app.task.AppUtils;

import utils.ArrayUtils;


import mapcontrol.MapController;
import mapcontrol.MapDrawer;
import mapcontrol.MapScroller;

import app.render.FrameUpdater;

import org.pelrirel.village.platform.IOListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.FeatureFlag;
import org.pelrirel.android.v6.util.PointUtils;
import org.pelrirel.android.v6.util.ScreenUtils;

public class IsometricVillageView extends IsometricMapView<Integer, SortableValue> {

	/**
	 * True when the feature flag is off; refreshTiles then loads the 80-percent badge drawable.
	 */
	public static final boolean isLowDensity = !FeatureFlag.isEnabled();
	/**
	 * Densities at or below 320 dpi clamp to 320, so the static block's factor is dpi/320 there
	 * and exactly 1 above 320 dpi.
	 */
	public static final int minScreenWidth = ScreenUtils.getDensityDpi() <= 320 ? 320 : ScreenUtils.getDensityDpi();
	public static int tileWidth = FeatureFlag.isEnabled() ? 1400 : 1120;
	public static int tileHeight = FeatureFlag.isEnabled() ? 2500 : 2000;
	/**
	 * Static initializers run in text order, so this uses the unscaled tileHeight: 1.0 with the
	 * flag on, 2000/2500 = 0.8 with it off. Entity coordinates are multiplied by it.
	 */
	public static final float baseScale = tileHeight / 2500f;

    static {
		// At 240 dpi the factor is 240/320 = 0.75, so a 1120 tile width becomes 840; at 480 dpi
		// the factor is 480/480 = 1.
		float density = (float) ScreenUtils.getDensityDpi() / IsometricVillageView.minScreenWidth;
        IsometricVillageView.tileWidth = (int) (IsometricVillageView.tileWidth * density);
        IsometricVillageView.tileHeight = (int) (IsometricVillageView.tileHeight * density);
	}

	/**
	 * Extra divisor applied to tap points in toMapPoint; init sets it to 1, which leaves points
	 * unchanged.
	 */
	public float zoom2;
	public VillageEntity.BuildingsItem[] buildings;
	public VillageEntity.AnimationsItem[] animations;
	/**
	 * A copy-on-write list lets the tick remove finished timers while drawContent iterates its own
	 * snapshot.
	 */
	public CopyOnWriteArrayList<VillageTimer> timers;
	/**
	 * drawContent reads startValue and endValue as the pressed tile's origin and duration as the
	 * press time; it is set back to null when the press effect ends.
	 */
	public AnimationParams clickAnimation;

	public Handler handler;
	private Runnable timerTick;

	public Paint bitmapPaint;
	public Paint timerTextPaint;
	public Paint timerBackgroundPaint;
	public Paint badgeTextPaint;
	public Paint dimPaint;
	public Bitmap badgeBitmap;
	/**
	 * Records which badge variant is loaded, so refreshTiles decodes again only when it differs
	 * from isLowDensity.
	 */
	public boolean badgeDarkened;


	public interface OnVillageTimerFinishedListener {
	}

	public IsometricVillageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public IsometricVillageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public int getAssetType() {
		return 7;
	}

	@Override
	public int getWidthInPoints() {
		// Any call throws; the village's size is held in mapWidth and mapHeight set in init
		// instead.
		throw new UnsupportedOperationException("The village is not isometric");
	}

	@Override
	public int getHeightInPoints() {
		throw new UnsupportedOperationException("The village is not isometric");
	}

	public void setOnVillageTimerFinishedListener(OnVillageTimerFinishedListener listener) {
	}

	/**
	 * Raises the frame rate for the press effect; drawContent drops it to 10 when the effect ends.
	 * Every tile is deselected first so only one tile animates. tiles is read into a local because
	 * createTiles can set the field to null.
	 */
	public void setClickAnimation(SortableValue tile) {
		setFPS(40);
		List<SortableValue> currentTiles = tiles;
		if (currentTiles != null) {
			for (SortableValue t : currentTiles) {
				t.selected = false;
			}
		}
		clickAnimation = new AnimationParams(tile.originX, tile.originY, SystemClock.elapsedRealtime());
		tile.selected = true;
	}

	public void setVillageAnimations(VillageEntity.AnimationsItem[] animations) {
		this.animations = animations;
	}

	public void setVillageTiles(VillageEntity.BuildingsItem[] buildings) {
		this.buildings = buildings;
		// Setting the buildings turns running on; init leaves it false until buildings arrive.
		running = true;
	}

	@Override
	public final void init() {
		getHolder().addCallback(this);
		getHolder().setFormat(PixelFormat.RGB_565);
		touchHandler = new MapController(getContext(), true);
		touchHandler.listener = this;
		// Width takes tileHeight and height takes tileWidth: with the flag on above 320 dpi the
		// map is 2500 wide and 1400 high.
		mapWidth = tileHeight;
		mapHeight = tileWidth;
		zoom2 = 1f;
		scroller = new MapDrawer(this);
		float overScrollPercentageHorizontal;
		float overScrollPercentageVertical;
		// Phones get larger overscroll factors than tablets.
		overScrollPercentageHorizontal = ScreenUtils.isTablet(getContext()) ? 1.7f : 2.5f;
		overScrollPercentageVertical = ScreenUtils.isTablet(getContext()) ? 1.1f : 1.2f;
		// MapScroller receives the vertical factor before the horizontal one.
		zoom = new MapScroller(this, mapWidth, mapHeight, overScrollPercentageVertical,
				overScrollPercentageHorizontal);
		zoom.listener = this;
		running = false;
		bitmapCache = BitmapHelper.getBitmapPool();

		// padding is static, so every timer and every view shares the value set by the latest
		// init.
		VillageTimer.padding = getResources().getDimensionPixelOffset(R.dimen.village_timer_padding);

		timers = new CopyOnWriteArrayList<>();
		handler = new Handler();
		// Counts the timers down once per second
		timerTick = new Runnable() {
			@Override public final void run() {
				// Each tick takes one second from every timer. Timers reaching zero are collected
				// and removed after the loop; the rest get fresh text, for example 90 seconds is
				// formatted from 90000 ms.
				if (timers.size() > 0) {
					if (timers != null && timers.size() > 0) {
						List<VillageTimer> listToRemove = null;
						for (VillageTimer timer : timers) {
							timer.remainingSeconds--;
							if (timer.remainingSeconds <= 0) {
								if (listToRemove == null) {
									listToRemove = new LinkedList<>();
								}
								listToRemove.add(timer);
								continue;
							}
							timer.text = AppUtils.formatDuration(timer.remainingSeconds * 1000, true, true);
						}

						if (listToRemove != null) {
							timers.removeAll(listToRemove);
						}
					}
					ViewCompat.postInvalidateOnAnimation(IsometricVillageView.this);
				}
				// Rescheduling is unconditional, so the tick keeps running with no timers until
				// onDetachedFromWindow removes it.
				handler.postDelayed(this, 1000);
			}
		};
		// The first tick runs right away; each later tick follows one second after the one before
		// it.
		handler.post(timerTick);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		bitmapPaint = paint;

		paint = new Paint();
		paint.setAntiAlias(true);
		// Placeholder size; drawContent sets the size from each timer's icon height.
		paint.setTextSize(8);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFFFFFF00);
		timerTextPaint = paint;

		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		// About 70 percent opaque black behind the timer text.
		paint.setColor(0xB3000000);
		timerBackgroundPaint = paint;

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(8);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        badgeTextPaint = paint;

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		// Its color filter is replaced on every frame of the press effect.
		dimPaint = paint;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (handler != null && timerTick != null) {
			// Removing before posting keeps a single pending tick when the view is attached again.
			handler.removeCallbacks(timerTick);
			handler.post(timerTick);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		if (handler != null && timerTick != null) {
			handler.removeCallbacks(timerTick);
		}
		super.onDetachedFromWindow();
	}

	@Override
	public final PointF toMapPoint(float toX, float toY) {
        PointF point =  super.toMapPoint(toX, toY);
		// The base conversion is refined by zoom2; with zoom2 at 1 the point passes through
		// unchanged.
		point.x /= zoom2;
		point.y /= zoom2;
		Log.d("TAP", "X= " + point.x + " Y= " + point.y);
		return point;
	}

	@Override
	public final void moveTo(final PointF point) {
		// The callback gets the tile found under the point, or null.
		scheduleTapLookup(point, new TapCallback() {

			@Override
			public final void onTileTapped(Object tile, PointF tilePoint) {
				SortableValue tappedTile = (SortableValue) tile;
				// The enabled field holds the building's not-clickable flag, so only tiles where
				// it is false react. The building type id is reported to the village listener
				// through priority.
				if (tappedTile != null && !tappedTile.enabled && tileTapListener != null) {
					setClickAnimation(tappedTile);
					((IOListener) tileTapListener).onBuildingTap(tappedTile.priority);
				}
			}
		});
	}

	@Override
	public final void refreshTiles() {
		if (timers != null) {
			// createTiles adds timers for every building with time left, so clearing here keeps a
			// rebuild from doubling them.
			timers.clear();
		}
		// isLowDensity is final, so in practice the badge is decoded once per view.
		if (badgeBitmap == null || badgeDarkened != isLowDensity) {
			int resId = isLowDensity ? R.drawable.village_level_badge_80percent : R.drawable.village_level_badge;
			BitmapFactory.Options options;
			// Above 320 dpi inScaled is off, so the badge keeps its pixel size; otherwise default
			// options let resource density scaling apply.
			if (ScreenUtils.getDensityDpi() > 320) {
				options = new BitmapFactory.Options();
				options.inScaled = false;
			} else {
				options = null;
			}
			badgeBitmap = BitmapFactory.decodeResource(getContext().getResources(), resId, options);
			badgeDarkened = isLowDensity;
		}
		super.refreshTiles();
	}

	@Override
	public final Bitmap decodeBitmap(String filePath, boolean allowRebuild, boolean preferLowQuality) {
		Bitmap result = null;
		if (allowRebuild) {
			bitmapCache.remove(filePath);
		}
		else {
			result = bitmapCache.get(filePath);
		}
		if (result == null) {
			try {
				if (preferLowQuality) {
                    result = BitmapHelper.decodeImage(filePath, minScreenWidth, bitmapCache, false);
				}
				else {
                    result = BitmapHelper.decodeImage(filePath, minScreenWidth, bitmapCache, false);
				}
				if (result != null) {
					bitmapCache.put(filePath, result);
				}
			}
			catch (IOException e) {
				Log.e("VillageView", "Could not decode drawable", e);
			}
		}
		return result;
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}

	@Override
	public final List<? extends FrameUpdater> createOverlays() {
		List<SpriteAnimation> movingObjects;
		if (animations != null) {
			movingObjects = new LinkedList<>();
			for (VillageEntity.AnimationsItem animation : animations) {
				SpriteAnimation obj = new SpriteAnimation();
				String animationSrc = "animations/" + animation.getSrc().toLowerCase() + ".png";
				Bitmap bmp = decodeBitmap(animationSrc, false, true);
				// A pooled bitmap may have been recycled elsewhere, so it is decoded again with
				// the pool entry dropped.
				if (bmp != null && bmp.isRecycled()) {
					bmp = decodeBitmap(animationSrc, true, true);
				}
				if (bmp == null) {
					obj = null;
				} else {
					obj.frame = bmp;
					obj.cellHeight = bmp.getHeight();
					obj.cellWidth = bmp.getHeight();
					obj.frameCount = bmp.getWidth() / obj.cellWidth;
					obj.currentFrame = 0;
					obj.frameWidth = (int) (animation.getX() * baseScale);
					obj.frameHeight = (int) (animation.getY() * baseScale);
				}
				if (obj != null) {
					movingObjects.add(obj);
				}
			}
		} else {
			movingObjects = Collections.emptyList();
		}
		return movingObjects;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final List<SortableValue> createTiles() {
		List<SortableValue> sortableBuildings = new LinkedList<>();
		int[] colors;
		int w;
		int h;

		if (buildings != null) {
			for (int i = 0; i < buildings.length; i++) {
				SortableValue tile = new SortableValue();
				// With baseScale 0.8, an entity x of 1000 becomes an origin of 800.
				tile.originX = (int) (buildings[i].getX() * baseScale);
				tile.originY = (int) (buildings[i].getY() * baseScale);
				tile.position = (int) (buildings[i].getBadgeX() * baseScale);
				tile.count = (int) (buildings[i].getBadgeY() * baseScale);
				String path = "village/stage_" + buildings[i].getStage() + "/" + buildings[i].getImg() + ".png";
				tile.label = path;
				tile.priority = buildings[i].getBuildingTypeId();
				Bitmap bmp = loadBitmap(path);
				if (bmp == null) {
					tile = null;
				} else {
					w = bmp.getWidth();
					h = bmp.getHeight();
					tile.width = w;
					tile.height = h;
					tile.width = w;
					tile.height = h;
					if (bmp.isRecycled()) {
						bitmapCache.remove(path);
						bmp = loadBitmap(path);
					}
					int npixels = w * h;
					colors = new int[npixels];
					// Pixels are row-major, so pixel (x, y) is at y*w + x; a value of 0 is fully
					// transparent and counts as empty.
					bmp.getPixels(colors, 0, w, 0, 0, w, h);
					// Topmost and bottommost non-empty pixel of every column
					List<Point> outlinePoints = new LinkedList<>();
					for (int x = 0; x < w; ++x) {
						int minY = -1;
						int maxY = -1;
						for (int y = 0; y < h; ++y) {
							if (colors[y * w + x] != 0) {
								if (minY == -1) {
									minY = y;
								}
								maxY = y;
							}
						}
						if (minY != -1) {
							// Tops go to the end and bottoms to the front, in map coordinates; the
							// order does not matter because createShape sorts by x. A column with
							// one pixel adds the same point twice.
							outlinePoints.add(outlinePoints.size(), new Point(x + tile.originX, minY + tile.originY));
							outlinePoints.add(0, new Point(x + tile.originX, maxY + tile.originY));
						}
					}
					// A fully transparent image yields no shape, and the tile's positions and
					// bounds stay unset.
					TileShape shape = createShape(outlinePoints);
					if (shape != null) {
						tile.positions = shape.xs;
						tile.bounds = shape.ys;
					}
					tile.enabled = buildings[i].isNotClickable();
					tile.label2 = buildings[i].getLevel();
				}
				if (tile != null) {
					sortableBuildings.add(tile);
					// A building can get both a building timer and a research timer.
					long timeLeft = buildings[i].getTimeLeft();
					long researchTimeLeft = buildings[i].getResearchTimeLeft();
					if (timeLeft > 0) {
						VillageTimer timer = createTimer(tile, timeLeft, VillageTimer.Type.BUILDING);
						timers.add(timer);
					}
					if (researchTimeLeft > 0) {
						VillageTimer researchTimer = createTimer(tile, researchTimeLeft, VillageTimer.Type.RESEARCH);
						timers.add(researchTimer);
					}
				}
			}
		}
		// Sorted by SortableValue's natural ordering; drawContent draws tiles in list order, so
		// later tiles cover earlier ones.
		Collections.sort(sortableBuildings);
		// recycle old
		List<SortableValue> oldTiles = tiles;
		if (oldTiles != null) {
			for (SortableValue v : oldTiles) {
				String imagePath = v.label;
				int buildingId = v.priority;
                // Only the listed building type ids have their old bitmap recycled; the others are
                // just dropped from the pool.
                boolean doRecycle = (27 == buildingId) || (44 == buildingId) || (43 == buildingId) || (41 == buildingId) || (42 == buildingId);
				Bitmap oldBmp = bitmapCache.get(imagePath);
				if (oldBmp != null) {
					if (doRecycle) {
						oldBmp.recycle();
					}
					bitmapCache.remove(imagePath);
				}
			}
			tiles = null;
		}
		return sortableBuildings;
	}

	// Builds the hull polygon of the outline points from a lower and an upper chain
	private TileShape createShape(List<Point> outlinePoints) {
		// Each non-empty column adds two points, so a non-empty list has at least two entries,
		// which the reads at index 0 and 1 need.
		if (outlinePoints.size() == 0) {
			return null;
		}
		ArrayList<Point> sortedPoints = new ArrayList<>(outlinePoints);
		Collections.sort(sortedPoints, new PointUtils.PointXComparator());
		int size = sortedPoints.size();
		Point[] lower = new Point[size];
		lower[0] = sortedPoints.get(0);
		lower[1] = sortedPoints.get(1);
		int lowerCount = 2;
		for (int i = 2; i < size; i++) {
			lower[lowerCount] = sortedPoints.get(i);
			lowerCount++;
			// While the last three points do not make a left turn, the middle one is overwritten
			// by the newest, removing it from the chain.
			for (; lowerCount > 2; lowerCount--) {
				if (PointUtils.isLeftTurn(lower[lowerCount - 3], lower[lowerCount - 2], lower[lowerCount - 1])) {
					break;
				}
				lower[lowerCount - 2] = lower[lowerCount - 1];
			}
		}
		Point[] upper = new Point[size];
		// The upper chain walks from the rightmost point back to the leftmost.
		upper[0] = sortedPoints.get(size - 1);
		upper[1] = sortedPoints.get(size - 2);
		int upperCount = 2;
		for (int i = size - 3; i >= 0; i--) {
			upper[upperCount] = sortedPoints.get(i);
			upperCount++;
			for (; upperCount > 2; upperCount--) {
				if (PointUtils.isLeftTurn(upper[upperCount - 3], upper[upperCount - 2], upper[upperCount - 1])) {
					break;
				}
				upper[upperCount - 2] = upper[upperCount - 1];
			}
		}
		ArrayList<Point> hull = new ArrayList<>();
		for (int i = 0; i < lowerCount; i++) {
			hull.add(lower[i]);
		}
		// The first and last upper points equal the lower chain's last and first points, so they
		// are skipped to avoid repeating vertices.
		for (int i = 1; i < upperCount - 1; i++) {
			hull.add(upper[i]);
		}
		// The hull is split into parallel x and y arrays, stored on the tile as positions and
		// bounds.
		float[] xs = new float[hull.size()];
		float[] ys = new float[hull.size()];
		int index = 0;
		for (Point point : hull) {
			xs[index] = point.x;
			ys[index] = point.y;
			index++;
		}
		TileShape shape = new TileShape();
		shape.xs = xs;
		shape.ys = ys;
		return shape;
	}

	/**
	 * The timer is anchored at the tile origin and carries the tile width so drawContent can
	 * center it; the text is formatted from milliseconds.
	 */
	public static VillageTimer createTimer(SortableValue tile, long timeLeft, VillageTimer.Type type) {
		VillageTimer timer = new VillageTimer(type);
		timer.remainingSeconds = timeLeft;
		timer.text = AppUtils.formatDuration(timer.remainingSeconds * 1000, true, true);
		timer.textY = tile.originY;
		timer.textX = tile.originX;
		timer.timerWidth = tile.width;
		return timer;
	}

	@Override
	public final void drawContent(Canvas canvas) {
		Log.e(ArrayUtils.getTag(this), "No background for the village view!!");
		String path;
		if (tiles != null) {
			for (SortableValue tile : tiles) {
				SortableValue sortableValue = tile;
				
				Paint paintToUse = bitmapPaint;
				
				path = sortableValue.label;
				
				Bitmap bitmap = loadBitmap(path);
				if (bitmap != null) {
					if (bitmap.isRecycled()) {
						bitmapCache.remove(path);
						bitmap = loadBitmap(path);
					}
					float x = sortableValue.originX;
					float y = sortableValue.originY;
					
					if (sortableValue.selected) {
						if (clickAnimation != null && sortableValue.selected) {
							int minimumAlpha;
							int maximumAlphaShift = 60;

							// For the first 200 ms the interpolator gets time/400 (0 to 0.5) and
							// the alpha floor is 20; after that it gets 1 - time/400 and the floor
							// is 0. With interpolator f, 100 ms gives alpha 40·f(0.25)+20, capped
							// to 0..60, and scale 1 - 0.1·f(0.25).
							long elapsedTime = SystemClock.elapsedRealtime() - clickAnimation.duration;
							float timeMultiplier = elapsedTime / 400f;
							float interpolation = elapsedTime >= 200 ? clickAnimation.interpolator.getInterpolation(1f - timeMultiplier) : clickAnimation.interpolator.getInterpolation(timeMultiplier);

							minimumAlpha = elapsedTime >= 200 ? 0 : maximumAlphaShift / 3;
							int alpha = (int) (40f * interpolation + minimumAlpha);

							if (alpha < 0)
								alpha = 0;
							if (alpha > maximumAlphaShift)
								alpha = maximumAlphaShift;
							dimPaint.setColorFilter(new PorterDuffColorFilter(Color.argb(alpha, 0, 0, 0), PorterDuff.Mode.MULTIPLY));

							float scaleIncrement = 0.1f;
							float scale = 1f - interpolation * scaleIncrement;
							if (scale > 1)
								scale = 1;
							// Coordinates are divided by scale because the canvas is scaled. The
							// shift adds half the size lost by scaling to move the shrunken bitmap
							// toward the middle of its footprint.
							float xShift = -(bitmap.getWidth() * scale - (float) bitmap.getWidth()) / 2f;
							float yShift = -(bitmap.getHeight() * scale - (float) bitmap.getHeight()) / 2f;
							int saveCount = canvas.save();
							canvas.scale(scale, scale);
							canvas.drawBitmap(bitmap, clickAnimation.startValue / scale + xShift, clickAnimation.endValue / scale + yShift, paintToUse);
							// The second draw lays the multiply-tinted dim layer over the normal
							// bitmap.
							canvas.drawBitmap(bitmap, clickAnimation.startValue / scale + xShift, clickAnimation.endValue / scale + yShift, dimPaint);
							canvas.restoreToCount(saveCount);

							// The effect ends only past 400 ms with zero alpha and full scale; the
							// tile is then deselected and the frame rate drops back.
							if (timeMultiplier > 1f && alpha == 0 && scale == 1) {
								clickAnimation = null;
								sortableValue.selected = false;
								setFPS(10);
							}
						}
					} else {
						canvas.drawBitmap(bitmap, x, y, paintToUse);
					}
				}
				String text = sortableValue.label2;
				if (text != null) {
					Bitmap b = badgeBitmap;
					if (b != null) {
						// A 50 px tall badge gives a 20 px label.
						int textSize = (int) (b.getHeight() / 2.5);
						badgeTextPaint.setTextSize(textSize);
						badgeTextPaint.setColor(getContext().getResources().getColor(R.color.TextColorVillageLevelBadge));
						float textWidth = badgeTextPaint.measureText(text);
						int marginU = sortableValue.position;
						int marginV = sortableValue.count;
						int bw = b.getWidth();
						int bh = b.getHeight();
						// The badge is centered on the tile plus the badge x offset. Its bottom
						// sits on the tile's bottom edge plus the badge y offset.
						float x = sortableValue.originX + (sortableValue.width / 2 + marginU) - bw/2;
						float y = sortableValue.originY + sortableValue.height + marginV - bh;
						canvas.drawBitmap(b, x, y, bitmapPaint);
						final float plusX = ScreenUtils.dpToPx(0.5f, getContext());
						final float plusY = -ScreenUtils.dpToPx(0.2f, getContext());
						// The text is centered in the badge, then nudged by small fixed dp
						// offsets.
						canvas.drawText(text, x + bw/2 - textWidth/2f + plusX, y + bh/2 + textSize/2 + plusY, badgeTextPaint);
					}
				}
			}
		}
		if (overlayTiles != null) {
			for (FrameUpdater tile : overlayTiles) {
				SpriteAnimation animation = (SpriteAnimation) tile;
				Bitmap src = animation.frame;
				// Both rects are created once and reused. dstRect is fixed at first draw, and
				// srcRect moves to the current frame: cell width 60 at frame 3 gives left 180.
				if (animation.srcRect == null) {
					animation.srcRect = new Rect();
				}
				animation.srcRect.left = animation.currentFrame * animation.cellWidth;
				animation.srcRect.top = 0;
				animation.srcRect.right = animation.srcRect.left + animation.cellWidth;
				animation.srcRect.bottom = animation.cellHeight;
				if (animation.dstRect == null) {
					animation.dstRect = new Rect(animation.frameWidth, animation.frameHeight, animation.frameWidth + animation.cellWidth, animation.cellHeight + animation.frameHeight);
				}
				canvas.drawBitmap(src, animation.srcRect, animation.dstRect, bitmapPaint);
			}
		}
		
		if (timers != null && timers.size() > 0) {
			// A snapshot, so removals by the tick during this pass do not affect it.
			LinkedList<VillageTimer> timersCopy = new LinkedList<>(timers);
			for (VillageTimer timer : timersCopy) {
				Bitmap icon = timer.type.getIcon(getContext());

				// textHeight is 85 percent of the icon height, so any icon at least one pixel high
				// is the taller one and sizes the background.
				int textHeight = (int) (icon.getHeight() * 0.85f);
				timerTextPaint.setTextSize(textHeight);
				timerTextPaint.setColor(timer.type.getColor2());
				float textWidth = timerTextPaint.measureText(timer.text);

				boolean isIconHigherThanText = icon.getHeight() > textHeight;

				// The text is centered over the tile, then shifted right by icon width plus
				// padding to make room for the icon on its left.
				float timerX = timer.textX + timer.timerWidth / 2f - textWidth / 2f;
				float y = timer.textY - icon.getHeight();

				timerX += icon.getWidth() + VillageTimer.padding;

				float textY = y + icon.getHeight()/2 + textHeight / 2.5f;
				float backgroundHeight = 2 * VillageTimer.padding + (isIconHigherThanText ? icon.getHeight() : textHeight);
				// A research timer sits one background height plus half a padding lower, so both
				// timers of a building stack without overlapping.
				if (timer.type == VillageTimer.Type.RESEARCH) {
					textY += backgroundHeight + VillageTimer.padding/2;
					y += backgroundHeight + VillageTimer.padding/2;
				}
				canvas.drawRect(timerX - icon.getWidth() - VillageTimer.padding - VillageTimer.padding,
								(isIconHigherThanText ? y : textY - textHeight)  - VillageTimer.padding,
								timerX + textWidth + VillageTimer.padding,
								(isIconHigherThanText ? y : textY - textHeight) - VillageTimer.padding + backgroundHeight,
								timerBackgroundPaint);
				canvas.drawBitmap(icon, timerX - icon.getWidth() - VillageTimer.padding, y, bitmapPaint);
				canvas.drawText(timer.text, timerX, textY, timerTextPaint);
			}
		}
	}

	/**
	 * Holds one countdown: the seconds left, its formatted text, the tile origin it is anchored to
	 * and the width used for centering.
	 */
	public static final class VillageTimer {

		public static int padding = 4;

		public final Type type;
		public long remainingSeconds;
		public String text;
		public float textY;
		public float textX;
		public float timerWidth;

		public VillageTimer(Type type) {
			this.type = type;
		}

		/**
		 * Each type has an icon resource and a text color. The icon is decoded lazily and cached
		 * on the enum constant, so all views share it.
		 */
		public enum Type {
			BUILDING(R.drawable.timer_building, 0xFFFFFF00), RESEARCH(R.drawable.timer_research, 0xFFFFAC3F);

			private int iconResId;
			private int color;
			private Bitmap icon;

			Type(int resId, int color) {
				this.iconResId = resId;
				this.color = color;
			}

			public final int getColor2() {
				return color;
			}
			
			public final Bitmap getIcon(Context ctx) {
				Bitmap bmp = icon;
				if (bmp == null) {
					BitmapFactory.Options options;
					if (ScreenUtils.getDensityDpi() > 320) {
						options = new BitmapFactory.Options();
						options.inScaled = false;
					} else {
						options = null;
					}
					bmp = BitmapFactory.decodeResource(ctx.getResources(), iconResId, options);
					icon = bmp;
				}
				return bmp;
			}
		}
	}

	/**
	 * Parallel arrays of x and y coordinates for a tile's hull vertices, in map coordinates.
	 */
	public final class TileShape {
		public float[] xs, ys;
	}

}
