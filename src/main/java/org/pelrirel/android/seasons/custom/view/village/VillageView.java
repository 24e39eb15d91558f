/*
 * Renders a scrollable, zoomable village map onto a surface: seasonal background tiles, building
 * sprites built from model Building records, progress and research bars, unit sprites, animation
 * overlays, floating resource deltas, weather particles and edge glows. updateBuildings turns
 * model data into the ordered tiles list (moat segments, wall segments, then sorted buildings),
 * and drawTiles paints everything in a fixed back-to-front order on each frame. The static
 * currentSeason chooses the tile and shield asset folders and is dereferenced while drawing, so it
 * has to be set first; the static season helpers load and evict tiles in the shared bitmap cache
 * when the season changes. Touch callbacks convert screen points to map points and report building
 * taps and releases to tileTapListener, while zoom, scroll and fling gestures drive the scroller
 * and zoom controller. Weather particles advance by elapsed real time unless paused.
 */
package org.pelrirel.android.seasons.custom.view.village;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Region.Op;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.ah;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.pelrirel.model.entity.village.Building;
import org.pelrirel.model.entity.village.ResearchInfo;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.animation.AnimationFrames;
import org.pelrirel.android.seasons.animation.ChestEffect;
import org.pelrirel.android.seasons.animation.DairyEffect;
import org.pelrirel.android.seasons.animation.IronMineEffect;
import org.pelrirel.android.seasons.animation.MapOverlayItem;
import org.pelrirel.android.seasons.animation.ResourceEffect;
import org.pelrirel.android.seasons.custom.widget.ArrowWidget;
import org.pelrirel.android.seasons.custom.widget.EdgeGlow;
import org.pelrirel.android.seasons.custom.widget.MapDragController;
import org.pelrirel.android.seasons.custom.widget.MapScroller;
import org.pelrirel.android.seasons.custom.widget.ZoomController;
import org.pelrirel.android.seasons.settings.SettingsView;
import org.pelrirel.android.seasons.util.BitmapLoader;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.view.zones.ZoneNames;

public class VillageView extends MapView<String, VillageBuilding> {

	/**
	 * Animated map items, split into a back pass and a front pass by isInFront; they are added
	 * through addOverlay and drawn only while animationsOn is set.
	 */
	private List<MapOverlayItem> overlays;
	private List<AnimationFrames> extraEffects;
	/**
	 * Rebuilt from scratch by updateConstructionEffects, and drawn even when animations are
	 * switched off.
	 */
	private List<AnimationFrames> constructionEffects;
	/**
	 * Filled by addAnimation without duplicates and emptied by clearAnimations.
	 */
	private List<AnimationFrames> animationEffects;
	private List<AnimationFrames> tradeEffects;
	
	/**
	 * Wall and moat segments from the latest createBuildings call. The same objects also sit at
	 * the front of tiles, and these lists let a click animate every segment of the wall or moat
	 * together.
	 */
	private List<VillageBuilding> wallBuildings;
	private List<VillageBuilding> moatBuildings;
	
	/**
	 * Rebuilt by updateTutorialArrowLayout, with one effect for each dairy building that has a
	 * positive completion percentage.
	 */
	private List<DairyEffect> dairyEffects;
	private ArrowWidget arrowWidget;
	
	private boolean animationsOn;
	private boolean paused;
	/**
	 * Season name used in asset paths: setCurrentSeason(int) only produces "winter", "spring",
	 * "summer" or "fall", but the String setter stores any value. The field is static, so every
	 * instance shares it.
	 */
	static String currentSeason;
	/**
	 * Season that was current before the last setCurrentSeason(int) call; it decides whether tiles
	 * get preloaded and which cached tiles are evicted.
	 */
	private static String previousSeason;
	private boolean rainEnabled;
	/**
	 * One scratch matrix shared by the cloud, snow and rain drawing; each use resets it with
	 * setTranslate before building that particle's transform.
	 */
	private Matrix matrix;
	private boolean snowEnabled;
	private boolean cloudsEnabled;
	/**
	 * Weather particle queues stay null until first drawn, and the matching setter sets them back
	 * to null when the effect is switched off, so they are rebuilt lazily the next time they are
	 * needed.
	 */
	private LinkedBlockingQueue<CloudParticle> clouds;
	private LinkedBlockingQueue<RainDrop> rainDrops;
	private LinkedBlockingQueue<Snowflake> snowflakes;
	private Paint lightTextPaint;
	private Paint darkTextPaint;
	private Paint greenTextPaint;
	private Paint redTextPaint;
	private Paint shieldPaint;
	private Paint smallTextPaint;
	private Paint levelTextPaint;
	private Paint gradientPaint;
	private Bitmap snowflakeBitmap;
	/**
	 * Scaled snowflake bitmaps keyed only by their scaled width; onZoom and setSnow(false) drop
	 * the cache because the sizes depend on the zoom.
	 */
	private SparseArray<Bitmap> snowBitmapCache;
	/**
	 * Pending resource-change labels; cleared at the start of each updateBuildings and filled
	 * while the buildings are being created.
	 */
	private LinkedBlockingQueue<FloatingText> floatingTexts;
	private boolean buildingTextEnabled;

	private ClickAnimation clickAnimation;
	/**
	 * Sprite offsets relative to a building's origin, computed once in initialize; each unit group
	 * draws at most as many sprites as its list holds (20, 20, 6, 12 and 10 points).
	 */
	private LinkedList<Point> swordmanPoints;
	private LinkedList<Point> archerPoints;
	private LinkedList<Point> catapultPoints;
	private LinkedList<Point> horsemanPoints;
	private LinkedList<Point> wagonPoints;
	
	private boolean hasTempleReward;
	private ResourceEffect chestEffect;
	/**
	 * Bundle handed over by onRestoreInstanceState; read later on size change to restore zoom and
	 * position, and by initClouds to restore cloud particles.
	 */
	private Bundle savedState;
	private ResourceEffect ironMineEffect;
	private Paint rainPaint;
	private Bitmap rainDropBitmap;
	private Paint snowPaint;


	/**
	 * Divides map coordinates in screenToMap. It is assigned only in initialize, where it is 1.
	 */
	private float mapScale;
	private Paint bitmapPaint;

	public VillageView(Context context, AttributeSet attrs, int defStyle) {super(context, attrs, defStyle);}
	public VillageView(Context context, AttributeSet attrs) { super(context, attrs); }
	public VillageView(Context context) { super(context);}

	/**
	 * Runs from the superclass constructors. It sets up every paint, list, glow and unit-position
	 * table that the draw and touch methods use without null checks.
	 */
	@Override
	protected void initialize() {
		getHolder().addCallback(this);
		// An opaque 16-bit surface format; the map tiles cover the whole view, so no alpha channel
		// is needed.
		getHolder().setFormat(PixelFormat.RGB_565);

		gestureHandler = createGestureHandler();
		matrix = new Matrix();
		// Map size in map units. The same numbers (3991 and 2146) also appear literally in
		// drawClouds, drawSnow and drawEdgeWidgets.
		mapWidth = 3991;
		mapHeight = 2146;
		mapScale = 1f;
		scroller = new MapScroller(this);
		int marginBottom = getResources().getDimensionPixelSize(R.dimen.dp42);
		// The zoom controller gets the map height and a negative bottom margin equal to the dp42
		// dimension.
		zoomer = new ZoomController(this, mapHeight, true, -marginBottom);
		zoomer.setListener(this);
		tileManager = new MapDragController(zoomer);

		pendingResume = false;

		Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/minionpro_medium.otf");

		bitmapPaint = createDitherPaint();
		lightTextPaint = createLightTextPaint(typeFace);
		greenTextPaint = createGreenTextPaint(typeFace);
		redTextPaint = createRedTextPaint(typeFace);
		shieldPaint = createBitmapPaint();
		darkTextPaint = createDarkTextPaint(typeFace);
		smallTextPaint = createSmallTextPaint(typeFace);
		levelTextPaint = createLevelTextPaint(typeFace);
		gradientPaint = createPlainPaint();
		// Cache of tap outlines keyed by the string createBuilding builds, so buildings with the
		// same category, id, level and image share one outline.
		outlineCache = new HashMap<>(16);

		constructionEffects = new LinkedList<AnimationFrames>();
		animationEffects = new LinkedList<AnimationFrames>();
		extraEffects = new LinkedList<AnimationFrames>();
		tradeEffects = new LinkedList<AnimationFrames>();
		overlays = new LinkedList<MapOverlayItem>();
		dairyEffects = new LinkedList<DairyEffect>();
		// Both display switches are read from settings once here; after that they change only
		// through setAnimationOn and setBuildingText.
		animationsOn = SettingsView.isAnimationsEnabled(getContext());
		buildingTextEnabled = SettingsView.isBuildingTextEnabled(getContext());

		leftGlow = new EdgeGlow(getContext());
		rightGlow = new EdgeGlow(getContext());
		topGlow = new EdgeGlow(getContext());
		bottomGlow = new EdgeGlow(getContext());
		initSoldierPositions();
		initArcherPositions();
		initCatapultPositions();
		initHorsemanPositions();
		initWagonPositions();

	}

	/**
	 * Only runs while clouds is null. It prefers the queue serialized by onSaveInstanceState and
	 * otherwise creates 11 particles, passing each one its index 0 to 10.
	 */
	private void initClouds() {
		if (clouds == null) {
			if (savedState != null && savedState.getSerializable("saved_clouds") != null)
				clouds = (LinkedBlockingQueue<CloudParticle>) savedState.getSerializable("saved_clouds");
			else {
				clouds = new LinkedBlockingQueue<CloudParticle>();
				for (int i = 0; i <= 10; i++) {
					CloudParticle cp = new CloudParticle(getResources(), i);
					clouds.add(cp);
				}
			}
		}
	}

	/**
	 * Creates 96 flakes inside the current visible rectangle at the current zoom; the first 13
	 * (indices 0 to 12) are fading flakes, which drawSnow and refreshSnowflakes reset once they
	 * leave the extended viewport.
	 */
	private void initSnowflakes() {
		if (snowflakes == null) {
			snowflakes = new LinkedBlockingQueue<Snowflake>();
			for (int i = 0; i <= 95; i++) {
				boolean shouldFade = i <= 12 ? true : false;
				Snowflake f = new Snowflake(getResources(), getVisibleRectangle(), zoomer.getZoom(), shouldFade);
				snowflakes.add(f);
			}
		}
		if (snowPaint == null)
			snowPaint = createSnowPaint();
	}

	/**
	 * Creates 81 drops inside the visible rectangle. Rain is drawn with the cloud paint, whose
	 * alpha is 120.
	 */
	private void initRain() {
		if (rainDrops == null) {
			rainDrops = new LinkedBlockingQueue<RainDrop>();
			for (int i = 0; i <= 80; i++) {
				RainDrop f = new RainDrop(getResources(), getVisibleRectangle());
				rainDrops.add(f);
			}
		}
		if (rainPaint == null)
			rainPaint = createCloudPaint();
	}

	/**
	 * Restoring happens on size change rather than in onRestoreInstanceState, because zoom and
	 * scrolling need the view's real size.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		restoreViewState();
	}

	/**
	 * With a saved zoom it reapplies zoom and position and then removes savedZoom, so later size
	 * changes recenter instead of jumping back. Without one it reapplies the current zoom and
	 * recenters on the scroller's center through refreshLayout.
	 */
	private void restoreViewState() {
		if (savedState != null && savedState.containsKey("savedZoom")) {
			final float savedZoom = savedState.getFloat("savedZoom");
			zoomer.setZoom(savedZoom);
			final int x = savedState.getInt("savedPositionX");
			final int y = savedState.getInt("savedPositionY");
			scrollTo(x, y);
			scroller.setPosition(x,y);
			savedState.remove("savedZoom");
		} else {
			final float zoom = zoomer.getZoom();
			zoomer.setZoom(zoom);
			refreshLayout();
		}
	}

	/**
	 * Rebuilds the whole tile list from model data. The floating-text queue is cleared first so
	 * that createBuildings, through addFloatingText, fills it only with this update's deltas.
	 */
	public void updateBuildings(List<Building> data, int season, boolean animated) {
		if (floatingTexts == null)
			floatingTexts = new LinkedBlockingQueue<FloatingText>();
		else
			floatingTexts.clear();

		tiles = createBuildings(data, season);
		// Floating texts animate only when this update produced at least one non-zero delta and
		// the caller asked for animation; the flag is static, so all instances share it.
		FloatingText.animating = floatingTexts.size() > 0 && animated;
		// drawFloatingTexts fades these shared paints down to zero alpha, so they are reset to
		// fully opaque before new texts are shown.
		greenTextPaint.setAlpha(255);
		redTextPaint.setAlpha(255);
		pendingResume = true;
	}

	/**
	 * Returns the draw order for tiles. Walls ("WL") and moats ("MOA") expand into several segment
	 * tiles, towers and gates get an image name based on their level, and any building whose
	 * bitmap fails to load is dropped. The buildings are sorted with their own ordering, and then
	 * moat segments are inserted first and wall segments after them, so both are painted
	 * underneath everything else.
	 */
	protected List<VillageBuilding> createBuildings(List<Building> data,
			int season) {
		List<VillageBuilding> buildings = new LinkedList<VillageBuilding>();
		// These lists are replaced on every call, so setClickAnimation and drawClickAnimation
		// always work on the current segments.
		wallBuildings = new LinkedList<VillageBuilding>();
		moatBuildings = new LinkedList<VillageBuilding>();
		
		if (data != null) {
			for (Building building : data) {
				if (building != null) {
					if (building.getType().equals("WL")) {
						addWallSegments(building, season, wallBuildings, 
								"village/summer/level_1/wall_left_up_lvl_1.png", 
								"wall_left_up", 
								"wall_right_up", 
								"wall_left_down",
								"wall_right_down");
					}
					else if (building.getType().equals("MOA")) {
						addWallSegments(building, season, moatBuildings,
								"village/summer/level_1/moat_left_lvl_1.png", 
								"moat_left", 
								"moat_right");
					} else {
						String tag = building.getType();
						boolean isGate = tag.equals("GAT");
						boolean isTower = tag.equals("TWRW") || tag.equals("TWRN") || tag.equals("TWRS") || tag.equals("TWRE");
						
						// Towers and gates take their image from the level alone: below level 4
						// the "_lvl_1" image, otherwise "_lvl_2", e.g. level 5 "TWRN" becomes
						// "tower_north_lvl_2.png".
						if (isTower || isGate) {
							int walLevel = building.getLevel();
							String towerImageName = getTowerImageName(walLevel, tag);
							building.setImageName(towerImageName);
						}
						VillageBuilding v = createBuilding(building, season);
						if (v != null)
							buildings.add(v);
					}
				}
			}
		}
		Collections.sort(buildings);
		
		// moat segments come first, then wall segments, then the sorted buildings
		int c = moatBuildings.size();
		// d is the total number of segments. With 2 moat and 4 wall segments, indices 0 and 1
		// receive the moat pieces and indices 2 to 5 receive wall pieces 0 to 3, ahead of the
		// sorted buildings.
		int d = wallBuildings.size() + c;
		
		for (int i = 0; i < d; i++) {
			if (i < c)
				buildings.add(i, moatBuildings.get(i));
			else
				buildings.add(i, wallBuildings.get(i - c));
		}
		return buildings;
	}
	
	/**
	 * Creates one tile for each name in names from a single Building, changing its image name and
	 * position for each segment. The bitmap at path is used only for its width and height, which
	 * set the spacing; if it fails to load, no segments are created. x and y are put back after
	 * each segment, but the image name keeps the last segment's value.
	 */
	private void addWallSegments(Building building, int season, List<VillageBuilding> side,
			String path, String ... names) 
	{
		Bitmap wall = loadBitmap(path);
		if (wall != null) {
			final int x = building.getX();
			final int y = building.getY();
			final int level = building.getLevel();

			for (int i = 0; i < names.length; i++) {
				VillageBuilding wallBuilding;
				final int xx, yy;

				// segments are laid out in a 2x2 grid of the first segment's size
				if (i == 0) {
					xx = x;
					yy = y;
				} 
				else if (i == 1) {
					xx = x + wall.getWidth();
					yy = y;
				} 
				else if (i == 2) {
					xx = x;
					yy = y + wall.getHeight();
				}
				else if (i == 3) {
					xx = x + wall.getWidth();
					yy = y + wall.getHeight();
				} 
				else {
					xx = x;
					yy = y;
				}

				String imageName = getLevelImageName(level, names[i]);
				building.setImageName(imageName);
				building.setX(xx);
				building.setY(yy);

				wallBuilding = createBuilding(building, season);
				if (wallBuilding != null && side != null)
					side.add(wallBuilding);
				building.setX(x);
				building.setY(y);
			}
		}
	}

	/**
	 * Levels 0 to 3 use the "_lvl_1" image and every higher level uses "_lvl_2"; e.g. ("gate", 4)
	 * gives "gate_lvl_2.png".
	 */
	private String getLevelImageName(int level, String basename) {
		String imageName;
		if (level < 4)
			imageName = basename + "_lvl_1.png";
		else
			imageName = basename + "_lvl_2.png";
		return imageName;
	}

	/**
	 * Tower types that are not listed, and any other type, fall back to the west tower image.
	 */
	private String getTowerImageName(int walLevel, String type) {
		String imageName;
		switch (type) {
			case "TWRW":
				imageName = getLevelImageName(walLevel, "tower_west");
				break;
				
			case "TWRN":
				imageName = getLevelImageName(walLevel, "tower_north");
				break;
				
			case "TWRE":
				imageName = getLevelImageName(walLevel, "tower_east");
				break;
				
			case "TWRS":
				imageName = getLevelImageName(walLevel, "tower_south");
				break;
				
			case "GAT":
				imageName = getLevelImageName(walLevel, "gate");
				break;
				
			default:
				imageName = getLevelImageName(walLevel, "tower_west");
				break;
		}
		return imageName;
	}

	/**
	 * Builds one VillageBuilding from a model Building and returns null when the chosen bitmap
	 * cannot be loaded; createBuildings and addWallSegments skip those. Along with the image, it
	 * resolves the tap outline and the level label, progress and research bars, floating text,
	 * army data and a few type-specific effects.
	 */
	@SuppressLint("NewApi")
	private VillageBuilding createBuilding(Building building, int season) {
		VillageBuilding v = new VillageBuilding();

		boolean isCapital = building.isCapital();
		v.setCapital(isCapital);
		boolean isBoosted = building.isBoosted();
		
		int x = building.getX();
		v.setX(x);
		int y = building.getY();
		v.setY(y);
		// Status 1 means under construction. A progress of 0 shows an empty slot; otherwise a
		// construction image is shown, and types "VA" and "AY" use the 2x2 variants instead of
		// 3x3.
		boolean isUnderConstruction = (building.getStatus() == 1);
		v.setUnderConstruction(isUnderConstruction);
		
		String imageName;
		if (isUnderConstruction) {
			int size = building.getProgress();
			String tag = building.getType();
			if (size == 0) {
				imageName = "clear_slot_3x3.png";
				if(tag.equals("VA") || tag.equals("AY"))
					imageName = "clear_slot_2x2.png";
			}
			else {
				imageName = "construction_3x3.png";
				if(tag.equals("VA") || tag.equals("AY"))
					imageName = "construction_2x2.png";
			}
		}
		else
			imageName = building.getImageName();

		// Months 12, 1 and 2 count as winter here, as in setCurrentSeason(int).
		boolean winter = season == 1 || season == 2 || season == 12;
		final String filename;
		// Capital or boosted buildings keep the default path in winter. Outside winter, boosted
		// "VG" uses the boosted path and "OR" or "GF" use the special path, both with season
		// number 6; any other building uses the special path with its real season.
		if (isCapital || isBoosted) {
			if (winter)
				filename = BitmapLoader.getDefaultPath(season, "1", imageName);
			else {
				String tag = building.getType();
				if (isBoosted && tag.equals("VG"))
					filename = BitmapLoader.getBoostedPath(6, "1", imageName);
				else if (tag.equals("OR") || tag.equals("GF"))
					filename = BitmapLoader.getSpecialPath(6, "1", imageName);
				else
					filename = BitmapLoader.getSpecialPath(season, "1", imageName);
			}
		} else
			filename = BitmapLoader.getDefaultPath(season, "1", imageName);
		
		// Military buildings are recognized by image name, and for them this path replaces the
		// filename chosen above: special when v reports active, default otherwise.
		boolean isMilitary = isMilitaryBuilding(imageName);
		final String path;
		if (isMilitary) {
			boolean isActive = v.isActive();
			path = isActive ? BitmapLoader.getSpecialPath(season, "1", imageName) : BitmapLoader.getDefaultPath(season, "1", imageName);
		}
		else
			path = filename;
		
		v.setImagePath(path);

		Bitmap bitmap = loadBitmap(path);

		if (bitmap == null)
			v = null;
		else {
			final int bW = bitmap.getWidth();
			v.setWidth(bW);
			final int bH = bitmap.getHeight();
			v.setHeight(bH);
			// Outline cache key, e.g. category "B", id 12, level 3 and "barracks.png" give
			// "B123barracks.png"; the parts are concatenated without separators.
			String key = String.format("%s%s%s%s", building.getCategory(), building.getId(), building.getLevel(), imageName);
			MapView<String, VillageBuilding>.Outline levelOutlines = getOrCreateOutline(key, x, y, bitmap, bW, bH);

			v.setShape(levelOutlines.shape);
			v.setBounds(levelOutlines.bounds);

			int z = building.getLevel();
			v.setLevel(z);
			v.setType(building.getType());
			v.setCategory(building.getCategory());
			v.setSlot(building.getSlot());
			v.setStatus(building.getStatus());
			
			boolean display = building.isDisplayed();
			v.setDisplayed(display);
			
			// Types "NH", "WL" and "MOA" are flagged with setApplyToTop.
			if (building.getType().equals("NH") ||
					building.getType().equals("WL") ||
					building.getType().equals("MOA"))
				v.setApplyToTop(true);
			
			// Only one segment per wall (wall_right_up) or moat (moat_left) carries the progress
			// bar, so a multi-segment structure shows a single bar.
			if (v.getType().equals("WL")) {
				String n = v.getImagePath();
				if (n.contains("wall_right_up"))
					addProgressBar(building, v, isUnderConstruction);
			} 
			else if (v.getType().equals("MOA")) {
				if (v.getImagePath().contains("moat_left"))
					addProgressBar(building, v, isUnderConstruction);
			}
			else 
				addProgressBar(building, v, isUnderConstruction);
			
			
			applyLevelLabel(building, v, season);
			addFloatingText(building, v);
			setArmyAmount(building, v);
			setArmyCounts(building, v);
			setBuildingFlag(building, v);
			applyTradePoints(building, v);
			
			// Research bars apply only to types "BS", "MA" and "CC", and only when the model has
			// research info.
			if (building.getType().equals("BS") || building.getType().equals("MA") || building.getType().equals("CC")) {
				ResearchInfo info = building.getResearch();
				if (info != null)
					addResearchBar(info, v);
			}
			
			// Each "IM" building replaces the single iron-mine effect, so only the last one
			// processed is kept.
			if (building.getType().equals("IM")) {
				ironMineEffect = new IronMineEffect(building.getX(), building.getY());
			}
			
			if (v.getType().equals("CF")) {
				// A missing completion percentage counts as 0, so updateTutorialArrowLayout
				// creates no dairy effect for it.
				Integer completePercentage = building.getCompletePercentage();
				if (completePercentage == null)
					completePercentage = 0;
				v.setCompletePercentage(completePercentage);
			}

			boolean locked = building.isLocked();
			v.setLocked(locked);
			boolean researching = building.isResearching();
			v.setResearching(researching);
		}
		return v;
	}

	private void setBuildingFlag(Building building, VillageBuilding v) {
		v.setFlag(building.hasFlag());
	}

	private void setArmyCounts(Building building, VillageBuilding v) {
		if (isArmyUnit(building)) {
			int deadCount = building.getDeadCount();
			v.setDeadCount(deadCount);
			int wounded = building.getWoundedCount();
			v.setWoundedCount(wounded);
		}
	}

	/**
	 * Matches exact file names of three tiers of the four military buildings; any other name,
	 * including construction images, is not military.
	 */
	private boolean isMilitaryBuilding(String name) {
		return name.equals("siege_workshop.png")
				||  name.equals("archery_range.png")
				||  name.equals("barracks.png")
				||  name.equals("stable.png")
				||  name.equals("siege_workshop_tier_2.png")
				||  name.equals("archery_range_tier_2.png")
				||  name.equals("barracks_tier_2.png")
				||  name.equals("stable_tier_2.png")
				||  name.equals("siege_workshop_tier_3.png")
				||  name.equals("archery_range_tier_3.png")
				||  name.equals("barracks_tier_3.png")
				||  name.equals("stable_tier_3.png");
	}

	/**
	 * Queues a label at the building's center for a non-zero resource delta, red when it is
	 * negative. The delta on the model is set back to 0, so a later update does not show it again.
	 */
	private void addFloatingText(Building building, VillageBuilding v) {
		int delta = building.getResourceDelta();
		if (delta != 0) {
			boolean red = delta < 0;
			float referenceX = v.getX() + v.getWidth() / 2;
			float referenceY = v.getY() + v.getHeight() / 2;
			String e = v.getType();
			Bitmap left = getResourceBitmap(e);
			FloatingText textUpdate = new FloatingText(getContext(), referenceX, referenceY, 
					String.valueOf(delta), red, left);
			floatingTexts.add(textUpdate);
			building.setResourceDelta(0);
		}
	}

	/**
	 * Picks the icon shown beside a floating delta by building type; every army type shares the
	 * soldier icon and unknown types fall back to gold. The icon is decoded on each call.
	 */
	private Bitmap getResourceBitmap(String key) {
		Bitmap pic;
		Resources r = getResources();
		switch (key) {
			case "VG":
				pic = BitmapLoader.decodeResource(r, R.drawable.vegetables, false);
					break;
				case "OR":
					pic= BitmapLoader.decodeResource(r, R.drawable.fruits, false);
					break;
				case "GF":
					pic = BitmapLoader.decodeResource(r, R.drawable.grain, false);
					break;
				case "IM":
					pic = BitmapLoader.decodeResource(r, R.drawable.iron, false);
					break;
				case "SQ":
					pic = BitmapLoader.decodeResource(r, R.drawable.stone, false);
					break;
				case "LC":
					pic = BitmapLoader.decodeResource(r, R.drawable.wood, false);
					break;
				case "TH":
					pic = BitmapLoader.decodeResource(r, R.drawable.gold, false);
					break;
				case "NH":
					pic = BitmapLoader.decodeResource(r, R.drawable.population, false);
					break;
				case "BR":
					pic = BitmapLoader.decodeResource(r, R.drawable.beer, false);
					break;
				case "HL":
					pic = BitmapLoader.decodeResource(r, R.drawable.meat, false);
					break;
				case "WM":
					pic = BitmapLoader.decodeResource(r, R.drawable.icon_sword, false);
					break;
				case "AM":
					pic = BitmapLoader.decodeResource(r, R.drawable.defence, false);
					break;
				case "CF":
					pic = BitmapLoader.decodeResource(r, R.drawable.dairy, false);
					break;
				case "SO":
				case "IB":
				case "AR":
				case "ST":
				case "SW":
				case "AR2T":
				case "IB2T":
				case "SW2T":
				case "ST2T":
				case "AR3T":
				case "IB3T":
				case "SW3T":
				case "ST3T":
					pic = BitmapLoader.decodeResource(r, R.drawable.soldier, false);
					break;
				default:
					pic = BitmapLoader.decodeResource(r, R.drawable.gold, false);
		}
		return pic;
	}

	/**
	 * Decides whether a level label image is shown and where. It is skipped for grain, fruit and
	 * vegetable buildings ("GF", "OR", "VG") in winter and for capital or boosted ones of those
	 * types all year. Otherwise it needs a non-negative amount on a resource, "BG", "IM", "SQ",
	 * "LC" or "HL" building, while "CF" passes whatever its amount.
	 */
	private void applyLevelLabel(Building building, VillageBuilding v, int season) {
		try {
			if (v != null && building != null) {
				final boolean resource;
				
				boolean winter = season == 1 || season == 2 || season == 12;
				boolean gf = building.getType().equals("GF");
				boolean or = building.getType().equals("OR");
				boolean vg = building.getType().equals("VG");
				
				if (gf || or || vg)
					resource = true;
				else 
					resource = false;
				
				boolean isCapital = building.isCapital();
				boolean isBoosted = building.isBoosted();
				boolean canContinueWithShow = false;
				
				if ((!resource || !winter && (!isCapital && !isBoosted))) {
					if (building.getAmount() >= 0 && (resource || building.getType().equals("BG")
							|| building.getType().equals("IM")
							|| building.getType().equals("SQ")
							|| building.getType().equals("LC")
							|| building.getType().equals("HL")) || building.getType().equals("CF"))
						canContinueWithShow = true;
				}
				if (canContinueWithShow) {
					v.setLevelLabelVisible(true);
					String tag = "";
					// The building's amount, not its level, picks the label; it is clamped to
					// 0..5, so an amount of 7 with a boost gives "village/other/level_5_boost.png"
					// and marks the building as max level.
					int level = building.getAmount();
					if (level > 5)
						level = 5;
					if (level < 0)
						level = 0;
					tag += level;
					
					boolean boosted = building.hasBoost();
					if (boosted)
						tag += "_boost";
					
					String path = String.format("village/other/level_%s.png", tag);
					v.setLevelLabelPath(path);
					
					Bitmap bitmap = loadBitmap(path);
					float y, x;
	
					// Displayed buildings get the label centered at the bottom edge and moved 35
					// to the left. Others get it raised by 1.2 label heights from the bottom, and
					// "CF" moves 30 to the right.
					if (building.isDisplayed()) {
						x = v.getX() + v.getWidth() / 2 - bitmap.getWidth() / 2 - 35;
						y = v.getY() + v.getHeight() - bitmap.getHeight();
					} 
					else {
						x = v.getX() + v.getWidth() / 2 - bitmap.getWidth() / 2;
						y = v.getY() + v.getHeight() - bitmap.getHeight() * 1.2f;
						if(v.getType().equals("CF"))
							x += 30;
					}
					boolean max = level == 5 ? true : false;
					v.setMaxLevel(max);
					v.setLevelLabelX(x);
					v.setLevelLabelY(y);
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only army types with a positive amount get it copied; the amount limits how many unit
	 * sprites drawUnitGroup draws.
	 */
	private void setArmyAmount(Building building, VillageBuilding v) {
		boolean army = isArmyUnit(building);
		if (building.getAmount() > 0 && army)
			v.setAmount(building.getAmount());
	}

	protected boolean isArmyUnit(Building building) {
		return building.getType().equals("AR")
				|| building.getType().equals("IB")
				|| building.getType().equals("SW")
				|| building.getType().equals("ST")
				|| building.getType().equals("ST2T")
				|| building.getType().equals("SW2T")
				|| building.getType().equals("IB2T")
				|| building.getType().equals("AR2T")
				|| building.getType().equals("ST3T")
				|| building.getType().equals("SW3T")
				|| building.getType().equals("IB3T")
				|| building.getType().equals("AR3T");
	}

	/**
	 * For the trading post the amount is copied without checks, and drawTradingWagon draws wagons
	 * only when it is positive.
	 */
	private void applyTradePoints(Building building, VillageBuilding v) {
		if (building.getType().equals("TP"))
			v.setAmount(building.getAmount());
	}

	/**
	 * Bars appear for construction (status 1) and for status 2; the image is chosen in tenths of
	 * progress by formatCountLabel, and the count text is the model's remaining value.
	 */
	private void addProgressBar(Building building, VillageBuilding v, boolean isBuilding) {
		if (isBuilding || building.getStatus() == 2) {
			ProgressBarInfo info2 = createProgressBar(v, formatCountLabel("village/other/progress_bar_%d.9.png", 
					building.getProgress(), building.getProgressTotal()), 0, building.getRemaining());
			
			if (info2 != null)
				v.setProgressBar(info2);
		}
	}

	/**
	 * Attaches a research bar only when the research belongs to this building's type. If a
	 * construction bar is also present (status 1 or 2), the research bar is moved 40 lower so the
	 * two do not overlap; its count is total minus done.
	 */
	private void addResearchBar(ResearchInfo info, VillageBuilding v) {
		if (info.getBuildingType().equals(v.getType())) {
			v.setHasResearch(true);
			int total = info.getTotal(),
					done = info.getDone();
			int offset = (v.isUnderConstruction() || v.getStatus() == 2) ? 40 : 0;
			ProgressBarInfo progressInfo = 
					createProgressBar(v, 
							formatCountLabel("village/other/research/progress_bar_%d.png", done, total), 
							offset,
							total - done);
			v.setResearchBar(progressInfo);
		}
	}

	/**
	 * Places a bar centered above the building, with special anchors for walls (20 left of the
	 * segment), moats (toward the right and lower down) and "NH" (lower as the level grows). It
	 * returns null only for a null building. An unloadable image falls back to the empty bar, and
	 * the count text sits 22 right and 28 down from the bar's corner.
	 */
	private ProgressBarInfo createProgressBar(VillageBuilding v, String pathLabel, int offsetY, int everythingElse) {
		float bW;
		float bH;
		if (v != null) {
			String path;
			if (pathLabel == null)
				path = "village/other/progress_bar_0.9.png";
			else
				path = pathLabel;
			
			Bitmap progressBar = loadBitmap(path);
			
			if (progressBar == null)
				progressBar = loadBitmap("village/other/progress_bar_0.9.png");
			
			float bmpPivotX = v.getX() + v.getWidth() / 2 - progressBar.getWidth() / 2;
			float bmpPivotY = v.getY() - progressBar.getHeight() + offsetY;
			
			if (v.getType().equals("WL")) {
				bmpPivotX = v.getX() - 20;
			}
			else if (v.getType().equals("MOA")) {
				bmpPivotX = v.getX() + v.getWidth() - progressBar.getWidth() / 3;
				bmpPivotY = v.getY() + v.getHeight() / 3 + progressBar.getWidth();
			}
			else if (v.getType().equals("NH")) {
				bmpPivotY = v.getY() + (v.getHeight() / 4 - v.getLevel() * 10);
			}
			
			bW = bmpPivotX + 22;
			bH = bmpPivotY + 28;	
			ProgressBarInfo i = new ProgressBarInfo();
			i.setPath(path);
			i.setX(bmpPivotX);
			i.setY(bmpPivotY);
			i.setCount(everythingElse);
			i.setTextX(bW);
			i.setTextY(bH);
			
			return i;
		}
		return null;
	}
	
	/**
	 * Maps progress to one of 11 images, 0 to 10: 3 of 7 gives 4.29, which rounds to 4, so
	 * "progress_bar_4". Any non-zero progress that rounds to 0, e.g. 1 of 100, is raised to 1 so a
	 * started bar never looks empty.
	 */
	private String formatCountLabel(final String base, int createCount, int reqCount) {
		float percentage = (createCount / (float) reqCount) * 10;
		int result = Math.round(percentage);
		if (createCount != 0 && result == 0)
			result = 1;
		return String.format(base, result);
	}

	/**
	 * Draw order is back to front: tiles, back overlays, building sprites and labels, bars, effect
	 * layers and floating text, front overlays, names, weather, then edge glows. Moving a step
	 * changes what covers what. The clip keeps everything inside the visible map rectangle.
	 */
	@Override
	protected void drawTiles(Canvas canvas) {
		Rect visibleRectangle = getVisibleRectangle();
		canvas.clipRect(visibleRectangle, Op.INTERSECT);
		drawMapTiles(canvas, visibleRectangle);
		drawBackEffects(canvas, visibleRectangle);
		drawBuildingImages(canvas, visibleRectangle);
		drawBuildingIcons(canvas, visibleRectangle);
		drawBuildingLayers(canvas, visibleRectangle);
		drawFrontEffects(canvas, visibleRectangle);
		
		if (buildingTextEnabled)
			drawBuildingLevels(canvas, visibleRectangle);
		
		if (snowEnabled)
			drawSnow(canvas, visibleRectangle);
		
		if (rainEnabled)
			drawRain(canvas, visibleRectangle);
		
		if (cloudsEnabled)
			drawClouds(canvas, visibleRectangle);
		
		drawEdgeWidgets(canvas, visibleRectangle);

		// readyToDraw is passed to getFrame while drawing and is cleared once a whole frame has
		// been drawn.
		if (readyToDraw)
			readyToDraw = false;
	}

	/**
	 * Draws a tapped building shrunk slightly and darkened by a multiply filter. Over 350 ms,
	 * elapsed/350 drives the interpolator, and from 175 ms on the interpolator runs on 1 - x with
	 * base 0 instead of 35. If the interpolator gives 0.5, the value is 35 + 40 = 75 and the scale
	 * is 0.9825. Alpha is capped at 95.
	 */
	private void drawClickAnimation(Canvas canvas, Bitmap bitmap, VillageBuilding v) {
		int alpha = 95;
		if (clickAnimation != null && v.isAnimating()) {
			float t = SystemClock.elapsedRealtime() - clickAnimation.getStartTime();
			float x = t / 350f;
			final float animVal;
			final int base;
			
			// the animation lasts 350 ms and runs backwards after its midpoint
			if (t >= 175) {
				animVal = clickAnimation.interpolate(1 - x);
				base = 0;
			}
			else {
				animVal = clickAnimation.interpolate(x);
				base = 35;
			}
			
			int value = (int) (base + 80f * animVal);
			
			if (value < 0)
				value = 0;
			if (value <= 95)
				alpha = value;

			shieldPaint.setColorFilter(new PorterDuffColorFilter(
					Color.argb(alpha, 0, 0, 0), Mode.MULTIPLY));
			
			float scale = 1 - 0.035f * animVal;
			if (scale > 1)
				scale = 1;
			
			boolean isWall = v.getType().equals("WL");
			boolean isMoat = v.getType().equals("MOA");

			// All wall or moat segments share the click's origin so the group shrinks as a whole;
			// each segment is then pushed away from that origin below.
			if (isWall || isMoat) {
				clickAnimation.setX(v.getX());
				clickAnimation.setY(v.getY());
			}

			// Positions are divided by scale to undo the canvas scale applied below, then shifted
			// by half the size difference so the sprite shrinks around its own area rather than
			// toward the map origin.
			float x1 = clickAnimation.getX() / scale - ((bitmap.getWidth() * scale) - bitmap.getWidth()) / 2;
			float y1 = clickAnimation.getY() / scale - ((bitmap.getHeight() * scale) - bitmap.getHeight()) / 2;
			
			if (isWall) {
				float dX = (v.getX() - x1) / 5.35f;
				float dY = (v.getY() - y1) / 5.35f;
				String name = v.getImagePath();
				if (name.contains("wall_left_up")) {
					x1 -= dX;
					y1 -= dY;
				}
				else if (name.contains("wall_right_up")) {
					x1 += dX;
					y1 -= dY;
				}
				else if (name.contains("wall_left_down")) {
					x1 -= dX;
					y1 += dY;
				}
				else if (name.contains("wall_right_down")) {
					x1 += dX;
					y1 += dY;
				}
			}
			else if (isMoat) {
				float dX = (v.getX() - x1) / 5f;
				String name = v.getImagePath();
				if (name.contains("moat_left")) {
					x1 -= dX;
				}
				else if (name.contains("moat_right")) {
					x1 += dX;
				}
			}

			int s = canvas.save();
			canvas.scale(scale, scale);
			canvas.drawBitmap(bitmap, x1, y1, bitmapPaint);
			canvas.drawBitmap(bitmap, x1, y1, shieldPaint);
			canvas.restoreToCount(s);
			
			// The animation ends only after 350 ms with zero alpha and full scale; then the whole
			// wall or moat group stops animating and the shared click state is dropped.
			if (x > 1 && alpha == 0 && scale == 1) {
				if (v.getType().equals("WL")) {
					for (VillageBuilding b : wallBuildings)
						b.setAnimating(false);
				}
				
				if (v.getType().equals("MOA")) {
					for (VillageBuilding b : moatBuildings)
						b.setAnimating(false);
				}
				
				clickAnimation = null;
				v.setAnimating(false);
			}
		}
	}

	/**
	 * Bars are drawn in a pass after all sprites so no later building covers them; a building only
	 * needs to touch the visible rectangle.
	 */
	private void drawBuildingIcons(Canvas canvas, Rect rect) {
		if (tiles != null) {
			boolean show = false;
			for (VillageBuilding v : tiles) {
				show = rect.intersects((int) v.getX(), (int) v.getY(),
						(int) (v.getX() + v.getWidth()), (int) (v.getY() + v.getHeight()));
				if ((v.isUnderConstruction() || v.getStatus() == 2) && show)
					drawProgressBar(canvas, v.getProgressBar());
				if (v.hasResearch() && show)
					drawProgressBar(canvas, v.getResearchBar());
			}
		}
	}

	private void drawProgressBar(Canvas canvas, ProgressBarInfo info) {
		if (info != null) {
			String bitmapFileName = info.getPath();
			
			if (bitmapFileName == null)
				bitmapFileName = "village/other/progress_bar_0.9.png";
			
			Bitmap progressBar = loadBitmap(bitmapFileName);
			
			if (progressBar == null)
				progressBar = loadBitmap("village/other/progress_bar_0.9.png");
			
			canvas.drawBitmap(progressBar, info.getX(), info.getY(), bitmapPaint);
			drawCountText(canvas, info.getCount(), info.getTextX(), info.getTextY());
		}
	}

	/**
	 * Counts below 0 or above 99 are shown as "∞", e.g. 120 remaining renders as the symbol and 42
	 * as "42".
	 */
	private void drawCountText(Canvas canvas, int createCount, float x, float y) {
		String createCountAsText = String.valueOf(createCount);
		String outputText;
		if (createCount < 0 || createCount > 99)
			outputText = "∞";
		else
			outputText = createCountAsText;
		canvas.drawText(outputText, x, y, darkTextPaint);
	}

	/**
	 * The visible rectangle is extended 50 left and 40 up so items anchored just outside the
	 * top-left edge still draw. Items outside are still asked for a frame with the last argument
	 * false, and that frame is not drawn.
	 */
	public void drawOverlaysFront(Canvas canvas, Rect viewport) {
		int offsetLeft = -50;
		int offsetTop = -40;
		Rect bounds = new Rect(viewport.left + offsetLeft, viewport.top + offsetTop, viewport.right, viewport.bottom);
		
		for (MapOverlayItem overlay : overlays) {
			if (overlay.isInFront()) {
				if (bounds.contains((int) overlay.getX(), (int) overlay.getY())) {
					Bitmap bitmapToDraw = overlay.getFrame(readyToDraw, getContext(), true);
					
					if (bitmapToDraw != null)
						canvas.drawBitmap(bitmapToDraw, overlay.getX(), overlay.getY(), bitmapPaint);
				}
				else {
					overlay.getFrame(readyToDraw, getContext(), false);
				}
			}
		}
	}
	
	/**
	 * Same as drawOverlaysFront but only for items that are not in front, drawn before the
	 * building sprites.
	 */
	public void drawOverlaysBack(Canvas canvas, Rect viewport) {
		int offsetLeft = -50;
		int offsetTop = -40;
		Rect bounds = new Rect(viewport.left + offsetLeft, viewport.top + offsetTop, viewport.right, viewport.bottom);
		
		for (MapOverlayItem overlay : overlays) {
			if (!overlay.isInFront()) {
				if (bounds.contains((int) overlay.getX(), (int) overlay.getY())) {
					Bitmap bitmapToDraw = overlay.getFrame(readyToDraw, getContext(), true);
					if (bitmapToDraw != null)
						canvas.drawBitmap(bitmapToDraw, overlay.getX(), overlay.getY(),
								bitmapPaint);
				}
				else {
					overlay.getFrame(readyToDraw, getContext(), false);
				}
			}
		}
	}
	
	/**
	 * Negative offset, divided by zoom in drawSnow, that extends the snow area upward; at zoom 2
	 * it reaches 500 units above the view.
	 */
	private static final int OFFSCREEN_OFFSET = -1000;

	/**
	 * Moves each cloud by speed times elapsed tenths of a second (elapsed ms / 100), or not at all
	 * while paused, draws it scaled about its own center, then records the time. Clouds past x
	 * 3991, the map width, are reset.
	 */
	private void drawClouds(Canvas canvas, Rect r) {
		float dt;
		float newY;
		float newX;
		
		if (clouds == null)
			initClouds();
		
		for (CloudParticle cp : clouds) {
			if (!paused) {
				dt = SystemClock.elapsedRealtime() - cp.getLastUpdate();
				dt = dt / 100;
			} 
			else {
				dt = 0;
			}
			
			newX = cp.getX() + cp.getSpeed() * dt;
			cp.setX(newX);
			
			newX = cp.getX();
			newY = cp.getY();
			
			Bitmap bitmap = loadBitmap(cp.getBitmapPath());
			
			matrix.preTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);
			matrix.setTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);
			matrix.postTranslate(newX, newY);

			int s = canvas.save();
			canvas.scale(cp.getScale(), cp.getScale(), newX, newY);
			
			// Anti-aliasing is switched on only for clouds and off again, because bitmapPaint is
			// shared by every other sprite.
			bitmapPaint.setAntiAlias(true);
			canvas.drawBitmap(bitmap, matrix, bitmapPaint);
			bitmapPaint.setAntiAlias(false);
			
			canvas.restoreToCount(s);
			cp.setLastUpdate(SystemClock.elapsedRealtime());
			
			if (newX > 3991)
				cp.reset(getResources());
		}
	}

	/**
	 * Each glow is drawn in a rotated canvas so one edge widget type can serve all four sides. For
	 * the left glow, a 270° rotation with a shift by -bottom lines it up with the left edge; the
	 * right and bottom glows use the literal map width 3991 and height 2146.
	 */
	private void drawEdgeWidgets(Canvas canvas, Rect r) {
		float zoom = zoomer.getZoom();
		
		if (!leftGlow.isFinished()) {
			int save = canvas.save();
			final float rotation = 270;
			canvas.rotate(rotation);
			canvas.translate(-r.bottom, 0);
			leftGlow.setSize(getVisibleRectangle().height(), getVisibleRectangle().width());
			leftGlow.draw(canvas, zoom, false);
			canvas.restoreToCount(save);
		}
		
		if (!rightGlow.isFinished()) {
			int save = canvas.save();
			canvas.rotate(90);
			canvas.translate(r.top, -3991f);
			rightGlow.setSize(getVisibleRectangle().height(), getVisibleRectangle().width());
			rightGlow.draw(canvas, zoom, false);
			canvas.restoreToCount(save);
		}
		
		if (!topGlow.isFinished()) {
			int save = canvas.save();
			canvas.rotate(0);
			canvas.translate(r.left, 0);
			topGlow.setSize(getVisibleRectangle().width(), getVisibleRectangle().height());
			topGlow.draw(canvas, zoom, false);
			canvas.restoreToCount(save);
		}
		
		if (!bottomGlow.isFinished()) {
			int save = canvas.save();
			final float rotation = 180;
			canvas.rotate(rotation);
			final float d = -r.right;
			canvas.translate(d , -2146f);
			bottomGlow.setSize(getVisibleRectangle().width(), getVisibleRectangle().height());
			bottomGlow.draw(canvas, zoom, false);
			canvas.restoreToCount(save);
		}
	}

	/**
	 * Front overlays are skipped entirely when animations are off.
	 */
	public void drawFrontEffects(Canvas canvas, Rect viewport) {
		if (animationsOn) {
			drawOverlaysFront(canvas, viewport);
		}
	}
	
	public void drawBackEffects(Canvas canvas, Rect viewport) {
		if (animationsOn) {
			drawOverlaysBack(canvas, viewport);
		}
	}

	/**
	 * Construction markers are always drawn; the other effect lists and callback effects need
	 * animations on. Floating texts depend only on their own static flag.
	 */
	public void drawBuildingLayers(Canvas canvas, Rect bounds) {
		drawEffectList(canvas, bounds, constructionEffects);
		if (animationsOn) {
			drawEffectList(canvas, bounds, animationEffects);
			drawEffectList(canvas, bounds, extraEffects);
			drawEffectList(canvas, bounds, tradeEffects);
			drawCallbackLayer(canvas);
		}
		if (FloatingText.animating)
			drawFloatingTexts(canvas, bounds);
	}

	/**
	 * The iron-mine and dairy effects draw themselves at their stored map positions, with no
	 * visibility check.
	 */
	private void drawCallbackLayer(Canvas canvas) {
		if (ironMineEffect != null)
			ironMineEffect.draw(getContext(), canvas, bitmapPaint);
		
		for (DairyEffect e : dairyEffects)
			e.draw(getContext(), canvas, bitmapPaint);

	}

	/**
	 * Each label rises up to 200 units and fades from 255 to 0 as elapsed/6250 goes from 0 to 1.
	 * Its start time is set after its first frame, so that frame uses t = 0. Alpha is set on the
	 * shared red or green paint, so labels drawn in the same pass share it. Once any label passes
	 * x = 1, the static flag stops all of them and the alpha is reset.
	 */
	private void drawFloatingTexts(Canvas canvas, Rect bounds) {
		for (FloatingText update : floatingTexts) {
			Paint p;
			if (update.isNegative())
				p = redTextPaint;
			else
				p = greenTextPaint;

			float t = 0;
			
			if (update.getStartTime() != 0)
				t = SystemClock.elapsedRealtime() - update.getStartTime();
			
			float y = update.getY();
			float x = t / 6250f;
			float v = update.interpolate(x);
			y = y - 200f * v;
			int a = (int) (255f - v * 255f);
			p.setAlpha(a);
			float a1 = update.getX();
			String value = NumberFormatter.format(update.getValue());
			int w = (int) update.getX();
			Bitmap f = update.getIcon();
			// The text starts 5 units to the right of the icon, and the icon is drawn 30 units
			// above the text baseline.
			int width = w + (f.getWidth() + 5);
			canvas.drawText(value, width, y, p);
			canvas.drawBitmap(f, a1, y - 30, p);
			if (x > 1) {
				FloatingText.animating = false;
				greenTextPaint.setAlpha(255);
				redTextPaint.setAlpha(255);
			}
			
			if (update.getStartTime() == 0)
				update.setStartTime(SystemClock.elapsedRealtime());
		}
	}
	
	/**
	 * Uses the same extended bounds as the overlay passes, but only items inside are asked for a
	 * frame; items outside are not advanced.
	 */
	public void drawEffectList(Canvas canvas, Rect l, List<AnimationFrames> frames ) {
		int offsetLeft = -50;
		int offsetTop = -40;
		Rect bounds = new Rect(l.left + offsetLeft, l.top + offsetTop, l.right, l.bottom);
		
		for (AnimationFrames f : frames) {
			if (bounds.contains((int) f.getX(), (int) f.getY())) {
				Bitmap b = f.getFrame(readyToDraw, getContext(), true);
				canvas.drawBitmap(b, f.getX(), f.getY(), bitmapPaint);
			}
		}
	}
	
	/**
	 * Rebuilds the dairy effects: outside winter, each finished "CF" building with a positive
	 * completion percentage gets an effect 10 left and 2 above its origin. currentSeason must not
	 * be null here.
	 */
	public void updateTutorialArrowLayout() {
		dairyEffects.clear();
		
		if (tiles != null) {
			for (VillageBuilding v : tiles) {
				if (!currentSeason.equals("winter") && v.getType().equals("CF") && !v.isUnderConstruction()) {
					int rand = v.getCompletePercentage();
					if (rand > 0) {
						DairyEffect animFrame = new DairyEffect(((int) v.getX()) - 10, ((int) v.getY()) - 2, rand);
						dairyEffects.add(animFrame);
					}
				}
			}
		}
	}
	
	/**
	 * Rebuilds the construction markers from the current tiles. Walls get one marker on
	 * wall_right_up placed at a sixth of its width, moats one on moat_left, and other buildings
	 * one at half their width.
	 */
	public void updateConstructionEffects() {
		constructionEffects.clear();
		
		if (tiles != null) {
			for (VillageBuilding v : tiles) {
				if (v.getType().equals("WL")) {
					if (v.getImagePath().contains("wall_right_up"))
						addConstructionEffect(v, 6);
				}
				else if (v.getType().equals("MOA")) {
					if (v.getImagePath().contains("moat_left"))
						addConstructionEffect(v, 1);
				}
				else {
					addConstructionEffect(v, 2);
				}
			}
		}
	}
	
	/**
	 * Only non-zero status creates a marker, and only buildings with construction visible keep it.
	 * The expression cX - 83 / 2f subtracts 41.5, since division binds first. Moats place it 80
	 * above their bottom and 40 right; "NH" places it lower as its level grows.
	 */
	private void addConstructionEffect(VillageBuilding v, int x) {
		if (v.getStatus() != 0) {
			int offset = 40;
			
			float bX = v.getX();
			float bY = v.getY();
			float cX = bX + v.getWidth() / x;
			float cY = bY;
			
			if (v.getType().equals("MOA")) {
				int fix = -80;
				cY = bY + (v.getHeight() + fix);
				cX = cX + offset;
			}
			else if (v.getType().equals("NH")) {
				cY = bY + (v.getHeight() / 4 - 5 * v.getLevel());
			}
			
			AnimationFrames frames = new AnimationFrames(getContext(),
					"animations/construction.png", cX - 83
					/ 2f, cY, false, false);
			if (v.isConstructionVisible())
				constructionEffects.add(frames);
		}
	}

	/**
	 * Dims the scene with alpha 45, then moves each flake by speed times elapsed tenths of a
	 * second divided by the zoom, capped at 2.5, so at high zoom flakes move fewer map units. Only
	 * flakes inside the view and below y 0 are drawn, at a size divided by the full zoom and
	 * rotated by their rotation speed.
	 */
	private void drawSnow(Canvas canvas, Rect rect) {
		if (snowflakes == null) {
			initSnowflakes();
		}
		
		if (snowflakeBitmap == null)
			snowflakeBitmap = loadBitmap("snowflake.png");
		
		if (snowBitmapCache == null) {
			final int INITIAL_CACHE_SIZE = 20;
			snowBitmapCache = new SparseArray<Bitmap>(INITIAL_CACHE_SIZE);
		}
		
		final int STRENGTH = 45;
		canvas.drawARGB(STRENGTH, 0, 0, 0);

		final float flakeZoom = Math.min(2.5f, zoomer.getZoom());
		
		for (Snowflake flake : snowflakes) {
			float t;
			if (!paused) {
				t = SystemClock.elapsedRealtime() - flake.getLastUpdate();
				t /= 100;
			} 
			else {
				t = 0;
			}

			float x = flake.getX() + (flake.getSpeedX() * t) / flakeZoom;
			float y = flake.getY() + (flake.getSpeedY() * t) / flakeZoom;
			
			flake.setX(x);
			flake.setY(y);
			
			if (rect.contains((int) flake.getX(), (int) flake.getY())
					&& flake.getY() > 0) {
				int width = (int) (flake.getWidth() / zoomer.getZoom());
				int height = (int) (flake.getHeight() / zoomer.getZoom());
				
				Bitmap scaledBitmap = snowBitmapCache.get(width);
				
				// The cache key is the scaled width alone, so flakes with equal width but
				// different height reuse the first bitmap made for that width.
				if (scaledBitmap == null) {
					scaledBitmap = Bitmap.createScaledBitmap(snowflakeBitmap, width, height, false);
					snowBitmapCache.put(width, scaledBitmap);
				}
				
				float rot = flake.getRotation() + flake.getRotationSpeed() * t;
				matrix.setTranslate(-width / 2, -height / 2);
				matrix.postRotate(rot, 0, 0);
				x = flake.getX() + width / 2;
				y = flake.getY() + height / 2;
				matrix.postTranslate(x, y);
				canvas.drawBitmap(scaledBitmap, matrix, snowPaint);
			}
			
			flake.setLastUpdate(SystemClock.elapsedRealtime());
			
			Rect xoffBounds = new Rect(rect.left, (int) (rect.top + OFFSCREEN_OFFSET / getZoom()), rect.right, rect.bottom);

			// flakes that left the map, or fading flakes that left the extended viewport, start over
			if (flake.getX() < 0 || flake.getY() > 2146
					|| flake.getX() > 3991
					|| (flake.shouldFade() && !xoffBounds.contains((int) flake.getX(), (int) flake.getY())))
				flake.reset(getVisibleRectangle(), false, zoomer.getZoom());
		}
	}

	/**
	 * The drop bitmap is scaled once for the current zoom; onZoom and setRain(false) clear it so
	 * it is rebuilt at the new size. Drops move in their own coordinates, which are mapped from
	 * the right and top edges of the view, e.g. a drop at x 200 at zoom 2 lands 100 units left of
	 * the right edge.
	 */
	private void drawRain(Canvas canvas, Rect rect) {
		if (rainDrops == null) {
			initRain();
		}
		
		if (rainDropBitmap == null) {
			Bitmap bitmap = loadBitmap("rain_drop.png");
			final int rainW = getResources().getDimensionPixelSize(R.dimen.rainW);
			final int rainH = getResources().getDimensionPixelSize(R.dimen.rainH);
			int width = (int) (rainW / zoomer.getZoom());
			int height = (int) (rainH / zoomer.getZoom());
			rainDropBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
		}
		
		final int STRENGTH = 45;
		
		canvas.drawARGB(STRENGTH, 0, 0, 0);
		
		for (RainDrop flake : rainDrops) {
			float t;

			if (!paused) {
				t = SystemClock.elapsedRealtime() - flake.getLastUpdate();
				t /= 100;
			} 
			else {
				t = 0;
			}
			
			float x = flake.getX() + (flake.getSpeedX() * t);
			flake.setX(x );
			float y = flake.getY() + (flake.getSpeedY() * t);
			flake.setY(y);
			
			final int pivotX = -rainDropBitmap.getWidth();
			final float pivotY = -rainDropBitmap.getHeight() * 1.5f;
			
			matrix.preTranslate(pivotX, pivotY);
			
			final int dX = -rainDropBitmap.getWidth() * 2;
			final int dY = -rainDropBitmap.getHeight() * 3;

			// setTranslate replaces whatever preTranslate wrote before it, so the drop is offset
			// by two widths and three heights and then tilted 7 degrees.
			matrix.setTranslate(dX, dY);

			final float rotation = 7f;
			matrix.postRotate(rotation);
			x = rect.right - flake.getX() / zoomer.getZoom();
			y = rect.top + flake.getY() / zoomer.getZoom();
			matrix.postTranslate(x, y);
			
			canvas.drawBitmap(rainDropBitmap, matrix, rainPaint);
			flake.setLastUpdate(SystemClock.elapsedRealtime());
			
			int left = -50;
			int down = 500;
			
			// Drops reset once they pass 50 units left of the view or 500 units below it, so they
			// vanish off-screen before restarting.
			if (x < rect.left + left || y > rect.bottom + down)
				flake.reset(getVisibleRectangle(), false);
		}
	}

	/**
	 * Draws only the 300-unit tiles that overlap the view, clamped to columns 0..13 and rows 0..7.
	 * With left 650 and width 900, tileLeftX is 2 and the count is 3, so columns 2 to 5 are drawn,
	 * one extra to cover the partial edge. Paths are 1-based row then column, e.g. row 0 column 2
	 * loads map01_03.webp. Tiles that fail to load are skipped.
	 */
	private void drawMapTiles(Canvas canvas, Rect rect) {
		float left = rect.left;
		float top = rect.top;
		
		final int dimens = 300;
		int horizontalTileCount = (int) Math.ceil(rect.width() / (float)dimens);
		int verticalTileCount = (int) Math.ceil(rect.height() / (float)dimens);

		int tileLeftX = (int) (left / (float)dimens);
		int tileTopY = (int) (top / (float)dimens);

		// the map consists of 14 x 8 tiles
		int tileRightX = Math.min(tileLeftX + horizontalTileCount, 13);
		int tileBottomY = Math.min(tileTopY + verticalTileCount, 7);

		final int offsetX = 0;
		final int offsetY = 0;
		
		tileLeftX = Math.max(offsetX, tileLeftX);
		tileTopY = Math.max(offsetY, tileTopY);

		for (int x = tileLeftX; x <= tileRightX; x++) {
			for (int y = tileTopY; y <= tileBottomY; y++) {
				String path = String.format("seasons_village_map/%s/map%02d_%02d.%s",
						currentSeason, y + 1, x + 1, "webp");
				Bitmap bitmap = loadBitmap(path);

				if (bitmap != null) {
					float drawX = x * (float)dimens;
					float drawY = y * (float)dimens;
					canvas.drawBitmap(bitmap, drawX, drawY, bitmapPaint);
				}
			}
		}
	}

	/**
	 * Draws the sprite, level shield, level label and units for each building that touches the
	 * view, in tiles order, so later entries paint over earlier ones.
	 */
	private void drawBuildingImages(Canvas canvas, Rect rect) {
		if (tiles != null) {
			for (VillageBuilding v : tiles) {
				Rect r = new Rect((int) v.getX(), (int) v.getY(),
						(int) (v.getX() + v.getWidth()), (int) (v.getY() + v.getHeight()));
				if (rect.intersects(r.left, r.top, r.right, r.bottom)) {
					drawBuildingDetails(canvas, v);
				}
			}
		}
	}

	private void drawBuildingLevels(Canvas canvas, Rect visibleRectangle) {
		if (tiles != null) {
			for (VillageBuilding v : tiles) {
				Rect r = new Rect((int) v.getX(), (int) v.getY(), (int) (v.getX() + v.getWidth()), (int) (v.getY() + v.getHeight()));
				if (visibleRectangle.intersects(r.left, r.top, r.right, r.bottom)) {
					drawBuildingLevelBadge(canvas, v);
				}
			}
		}
	}
	
	/**
	 * Draws the building's localized name on a gradient strip. Fall and spring use the summer
	 * shield asset for placement, and winter and other seasons switch the text color. Walls label
	 * only wall_right_down and moats only moat_left, using the same anchors as the level shield.
	 */
	private void drawBuildingLevelBadge(Canvas canvas, VillageBuilding v) {
		if (!v.getType().equals("slot")) {
			String season = currentSeason;
			if (season != null && (season.equals("fall") || season.equals("spring")))
				season = "summer";
			
			final String dir;
			if (season != null && season.equals("winter")) {
				levelTextPaint.setColor(getResources().getColor(R.color.TextBuildingsWinter));
			}
			else {
				levelTextPaint.setColor(getResources().getColor(R.color.TextBuildingsSummer));
			}
			
			final String resource = "village/%s/building_level_shield.png";
			dir = String.format(resource, season);
			
			if (v.getType().equals("WL")) {
				if (v.getImagePath().contains("wall_right_down")) {
					final float dX = 4;
					final float dY = 100;
					drawBuildingName(canvas, v, levelTextPaint, dir, dX, dY);
				}
			}
			else if (v.getType().equals("MOA")) {
				if (v.getImagePath().contains("moat_left")) {
					final float dX = 3;
					final float dY = 160;
					drawBuildingName(canvas, v, levelTextPaint, dir, dX, dY);
				}
			}
			else {
				final float dX = 2;
				final float dY = 60;
				drawBuildingName(canvas, v, levelTextPaint, dir, dX, dY);
			}
		}
	}
	
	/**
	 * Names longer than 6 characters that contain a space are split at the first space, e.g. "Town
	 * Hall" becomes "Town" and "Hall" with length 4. Width is estimated at 6 units per character,
	 * so w = 24 and the text starts 49 left of the shield center. When a level label is visible
	 * the name moves 25 lower, and the second line sits 20 below the first.
	 */
	private void drawBuildingName(Canvas canvas, VillageBuilding v, Paint paint, String dir, float dX, float dY) {
		String title = v.getType();
		String text = ZoneNames.getName(getContext(), title);
		
		boolean flipped = v.isLevelLabelVisible();
		
		if (text != null) {
			final float xOffset;
			final float yOffset;
			final String first;
			final String second;
			final boolean longTitle;
			final int width;
			
			String separator = " ";
			final boolean longerThanSixCharacters = 6 < text.length();
	
			// long names containing a space are split over two lines
			final int length;
			if (longerThanSixCharacters && text.contains(separator)) {
				int index = text.indexOf(' ');
				first = text.substring(0, index);
				index = text.indexOf(' ') + 1;
				second = text.substring(index);
				int firstLength = first.length();
				int secondLength = second.length();
				length = firstLength > secondLength ? firstLength : secondLength;
				longTitle = true;
			} 
			else {
				first = text;
				second = "";
				length = text.length();
				longTitle = false;
			} 
			
			Bitmap background = loadBitmap(dir);
			
			float x = v.getX() + v.getWidth() / dX;
			float y = v.getY() + v.getHeight() - dY;
			
			final float w = length * 6;
			xOffset = w + 25;
			
			if (flipped) {
				yOffset = -25f;
			}
			else {
				yOffset = 0f;
			}
	
			x = x - 1 + (background.getWidth() / 2) - xOffset;
			y = y + 9 + (background.getHeight() / 2) - yOffset;
			

			if (longTitle) {
				width = 40;
				drawNameBackground(canvas, x, y, width, w);
				canvas.drawText(first, x, y, paint);
				canvas.drawText(second, x, width / 2f + y, paint);
			} 
			else {
				width = 20;
				drawNameBackground(canvas, x, y, width, w);	
				canvas.drawText(text, x, y, paint);
			}
		}
	}

	/**
	 * The gradient runs from fully transparent at x - w to the season's color at x and is mirrored
	 * beyond, so the strip fades at both ends. Its top is 25 above the baseline and its bottom is
	 * height - 10 below it.
	 */
	private void drawNameBackground(Canvas canvas, float x, float y, float height, float width) {
		final boolean winter = currentSeason.equals("winter");
		final Resources res = getResources();
		final int colorId;
		
		if (winter)
			colorId = R.color.TextHolderWinter;
		else
			colorId = R.color.TextHolderSummer;
		
		final int color = res.getColor(colorId);
		final float h = 25f;
		final float w = width + 25f;
		final Shader.TileMode mode = Shader.TileMode.MIRROR;
		final float v = 10f;
		Shader shader = new LinearGradient(x - w, y, x, y, 0, color, mode);

		gradientPaint.setShader(shader);
		canvas.drawRect(x - w, y - h, x + w, y + (height - v), gradientPaint);
	}

	private void drawBuildingDetails(Canvas canvas, VillageBuilding v) {
		drawBuildingSprite(canvas, v, bitmapPaint);
		drawBuildingLevelShield(canvas, v, lightTextPaint);
		drawBuildingIconOverlay(canvas, v);
		drawUnitsOnBuilding(canvas, v);
	}

	/**
	 * Army buildings draw their unit group, traditions badge, rank badge and lock or research
	 * arrow at offsets that differ for each building type. Trading posts draw wagons and "TPL"
	 * draws the reward chest; other types draw nothing extra.
	 */
	private void drawUnitsOnBuilding(Canvas canvas, VillageBuilding v) {
		String tag = v.getType();
		
		switch (tag) {
			case "AR":
			case "AR2T":
			case "AR3T":
				drawUnitGroup("village/other/archer_small.png", archerPoints, v, canvas);
				drawMilitaryTraditions(v, canvas, 256, 64);
				drawRankBadge(v, canvas, 267, 107);
				drawArrowIcon(v, canvas, 246, 70);
				break;
				
			case "IB":
			case "IB2T":
			case "IB3T":
				drawUnitGroup("village/other/swordman_small.png", swordmanPoints, v, canvas);
				drawMilitaryTraditions(v, canvas, 232, 25);
				drawRankBadge(v, canvas, 243, 68);
				drawArrowIcon(v, canvas, 223, 32);
				break;
				
			case "SW":
			case "SW2T":
			case "SW3T":
				drawUnitGroup("village/other/catapult_small.png", catapultPoints, v, canvas);
				drawMilitaryTraditions(v, canvas, 231, 37);
				drawRankBadge(v, canvas, 241, 82);
				drawArrowIcon(v, canvas, 221, 44);
				break;
				
			case "ST":
			case "ST2T":
			case "ST3T":
				drawUnitGroup("village/other/horsemen_small.png", horsemanPoints, v, canvas);
				drawMilitaryTraditions(v, canvas, 245, 44);
				drawRankBadge(v, canvas, 255, 88);
				drawArrowIcon(v, canvas, 235, 51);
				break;
				
			case "TP":
				drawTradingWagon(v, canvas);
				break;
				
			case "TPL":
				drawChest(v, canvas);
				break;
				
			default:
				break;
		}
	}

	private void drawBuildingIconOverlay(Canvas canvas, VillageBuilding v) {
		if (v.isLevelLabelVisible()) {
			Bitmap bitmap = loadBitmap(v.getLevelLabelPath());
			float x = v.getLevelLabelX();
			float y = v.getLevelLabelY();
			if (bitmap != null)
				canvas.drawBitmap(bitmap, x, y, bitmapPaint);
		}
	}

	/**
	 * Shown only for locked or researching buildings. A position of exactly 0 on either axis is
	 * skipped, and one arrow widget is shared by all buildings, moved before each draw.
	 */
	private void drawArrowIcon(VillageBuilding v, Canvas canvas, int dx, int dy) {
		if (v.isLocked() || v.isResearching()) {
			float x = v.getX() + dx;
			float y = v.getY() + dy;
			if (x == 0 || y == 0)
				return;
			Bitmap arrow = loadBitmap("arrow.png");
			
			if (arrowWidget == null)
				arrowWidget = new ArrowWidget();
			
			arrowWidget.setX(x);
			arrowWidget.setY(y);
			Rect bounds = new Rect((int) v.getX(), (int) v.getY(), 
					(int) v.getX() + v.getWidth(), (int) v.getY() + v.getHeight());
			arrowWidget.draw(arrow, canvas, bounds);
		}
	}

	/**
	 * The chest effect is created once, at the first "TPL" building drawn while a reward is
	 * pending, and keeps that position afterwards.
	 */
	private void drawChest(VillageBuilding v, Canvas canvas) {
		if (hasTempleReward) {
			Bitmap chest = loadBitmap("village/other/chest_small.png");
			float x = v.getX() + 140;
			float y = v.getY() + 135;
			if (chestEffect == null)
				chestEffect = new ChestEffect(chest, x, y);
			chestEffect.draw(getContext(), canvas, bitmapPaint);
		}
	}

	private void drawUnitGroup(String assetPath, LinkedList<Point> points, VillageBuilding v, Canvas canvas) {
		if (v.getAmount() > 0)
			drawRepeatedSprite(assetPath, points, v, canvas);
	}
	
	private void drawTradingWagon(VillageBuilding v, Canvas canvas) {
		if (v.getAmount() > 0) {
			String asset;
			boolean isWinter = currentSeason.equals("winter");
			if (isWinter) {
				 asset = "village/other/trading_post_wagon_winter.png";
			}
			else {
				asset = "village/other/trading_post_wagon.png";
			}
			drawRepeatedSprite(asset, wagonPoints, v, canvas);
		}
	}

	/**
	 * Draws one sprite per point until the building's amount is reached, so at most min(amount,
	 * points) sprites appear; e.g. an amount of 8 with 6 catapult points draws all 6. The count
	 * also advances when the bitmap fails to load.
	 */
	private void drawRepeatedSprite(String assetPath, LinkedList<Point> points, VillageBuilding v, Canvas canvas) {
		int count = 0;
		
		Bitmap bitmap = loadBitmap(assetPath);
		
		for (Point p : points) {
			float x = v.getX() + p.x;
			float y = v.getY() + p.y;
			
			if (bitmap != null)
				canvas.drawBitmap(bitmap, x, y, bitmapPaint);
			
			count++;
			if (count >= v.getAmount())
				break;
		}
	}

	/**
	 * Picks the badge image by rank number; ranks below 10 or above 18 are drawn 5 units lower
	 * than ranks 10 to 18.
	 */
	private void drawRankBadge(VillageBuilding v, Canvas canvas, int dx, int dy) {
		int rank = v.getRank();
		if (rank > 0) {
			float x = dx + v.getX();
			float y = v.getY() + dy;
			
			String tag = String.format("village/other/rank_%d.png", rank);
			
			if (rank < 10 || rank > 18)
				y += 5;
			
			Bitmap rankBadge = loadBitmap(tag);
			canvas.drawBitmap(rankBadge, x, y, lightTextPaint);
		}
	}

	private void drawMilitaryTraditions(VillageBuilding v, Canvas canvas, int dx, int dy) {
		if (!v.isUnderConstruction()) {
			int expValue = v.getTraditions();
			Bitmap imageBadge = loadBitmap("village/other/millitary_traditions.png");
			float x = v.getX() + dx;
			float y = v.getY() + dy;
			canvas.drawBitmap(imageBadge, x, y, smallTextPaint);
			canvas.drawText("" + expValue, x + 23, y + 19, smallTextPaint);
		}
	}

	/**
	 * Builds 20 swordsman offsets in 4 rows of 5: each step moves 24 right and 12 down (23 and 11
	 * right after a row start), and after every fifth point the next row steps back 145 and 46.
	 * Traced: (117,73), (140,84), (164,96), (188,108), (212,120), then the second row starts at
	 * (91,86).
	 */
	private void initSoldierPositions() {
		swordmanPoints = new LinkedList<Point>();
		final int OFFSET_X = 145;
		final int OFFSET_Y = 46;
		final int x_subtract = 117;
		final int y_subtract = 73;
		int x_help = x_subtract;
		int y_help = y_subtract;
		
		for (int i = 1; i < 21; i++) {
			swordmanPoints.add(new Point(x_help, y_help));
			
			final int EVERY_X_ROW = 5;
			
			if (i % EVERY_X_ROW == 0) {
				x_help -= OFFSET_X;
				y_help -= OFFSET_Y;
			}
			
			if (i == 1 || i == 6 || i == 11 || i == 16) {
				final int DX = 23;
				final int DY = 11;
				x_help += DX;
				y_help += DY;
				
			} else {
				final int DX = 24;
				final int DY = 12;
				
				x_help += DX;
				y_help += DY;
			}
		}
	}

	/**
	 * Builds 20 archer offsets in 4 rows of 5 starting at (134,115), with steps of 23 or 24 across
	 * and 11 or 12 down depending on the position in the row, and a step back of 145 and 43 after
	 * every fifth point.
	 */
	private void initArcherPositions() {
		archerPoints = new LinkedList<Point>();
		
		final int OFFSET_X = 145;
		final int OFFSET_Y = 43;
		final int y_subtract = 115;
		final int x_subtract = 134;
		
		int y_help = y_subtract;
		int x_help = x_subtract;
		
		for (int i =1 ; i<21 ; i++) {
			
			archerPoints.add(new Point(x_help, y_help));
			
			final int EVERY_X_ROW = 5;
			
			if (i % EVERY_X_ROW == 0) {
				x_help -= OFFSET_X;
				y_help -= OFFSET_Y;
			}
			
			if (i == 4 || i==9 || i==14 || i==19){
				final int DY = 12;
				final int DX = 24;
				x_help += DX;
				y_help += DY;
			} else if (i == 2||i==7||i==12||i==17) {
				final int DY = 12;
				final int DX = 23;
				x_help += DX;
				y_help += DY;
			}
			else {
				final int DY = 11;
				final int DX = 23;
				x_help += DX;
				y_help += DY;
			}
		}
		
	}
	
	/**
	 * Builds 6 catapult offsets in 3 rows of 2: (147,93), (190,115), then a step back of 119 and
	 * 28 plus the usual 43 and 22 starts the next row at (114,109).
	 */
	private void initCatapultPositions() {
		catapultPoints = new LinkedList<Point>();
		final int OFFSET_X = 119;
		final int OFFSET_Y = 28;
		final int x_subtract = 147;
		final int y_subtract = 93;
		int x_help = x_subtract;
		int y_help = y_subtract;
		
		for (int i =1 ; i<7 ; i++) {
			
			catapultPoints.add(new Point(x_help, y_help));
			
			final int EVERY_X_ROW = 2;
			
			if (i % EVERY_X_ROW == 0) {
				x_help -= OFFSET_X;
				y_help -= OFFSET_Y;
			}
			
			final int DX = 43;
			final int DY = 22;
			x_help += DX;
			y_help += DY;
		}
		
	}

	/**
	 * Builds 12 horseman offsets in 3 rows of 4 starting at (125,103), stepping 26 right and 13
	 * down, with a step back of 141 and 34 after every fourth point.
	 */
	private void initHorsemanPositions() {
		horsemanPoints = new LinkedList<Point>();
		final int OFFSET_X = 141;
		final int OFFSET_Y = 34;
		final int x_subtract = 125;
		final int y_subtract = 103;
		int x_help = x_subtract;
		int y_help = y_subtract;
		
		for (int i =1 ; i<13 ; i++) {
			
			horsemanPoints.add(new Point(x_help, y_help));
			
			final int EVERY_X_ROW = 4;
			
			if (i % EVERY_X_ROW == 0) {
				x_help -= OFFSET_X;
				y_help -= OFFSET_Y;
			}
			final int DY = 13;
			final int DX = 26;
			x_help += DX;
			y_help += DY;
		}
	}

	/**
	 * Builds 10 wagon offsets in 2 rows of 5: (90,35) to (170,75) in steps of 20 and 10, and the
	 * second row restarts at (57,76).
	 */
	private void initWagonPositions() {
		wagonPoints = new LinkedList<Point>();
		final int x_subtract = 90;
		final int y_subtract = 35;
		int x_help = x_subtract;
		int y_help = y_subtract;
		
		for (int i = 1; i <= 10; i++) {
			wagonPoints.add(new Point(x_help, y_help));
			x_help += 20;
			y_help += 10;
			if (i % 5 == 0) {
				x_help = 57;
				y_help = 76;
			}
		}
	}

	private Paint createBitmapPaint() {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setFilterBitmap(true);
		return p;
	}

	private Paint createDitherPaint() {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setFilterBitmap(true);
		p.setDither(true);
		return p;
	}

	private Paint createLightTextPaint(Typeface typeFace) {
		Paint p = new Paint();
		p.setColor(getResources().getColor(R.color.TextColorLight));
		p.setTextSize(24);
		p.setTextAlign(Align.CENTER);
		p.setTypeface(typeFace);
		return p;
	}

	private Paint createDarkTextPaint(Typeface typeFace) {
		Paint p = new Paint();
		p.setColor(getResources().getColor(R.color.TextColorDark));
		p.setTextSize(24);
		p.setTextAlign(Align.CENTER);
		p.setTypeface(typeFace);
		return p;
	}

	private Paint createCloudPaint() {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setFilterBitmap(true);
		p.setDither(false);
		final int STRENGTH = 120;
		p.setAlpha(STRENGTH);
		return p;
	}
	
	private Paint createSnowPaint() {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setFilterBitmap(true);
		p.setDither(false);
		final int STRENGTH = 190;
		p.setAlpha(STRENGTH);
		return p;
	}

	private Paint createSmallTextPaint(Typeface typeFace) {
		Paint p = new Paint();
		p.setColor(getResources().getColor(R.color.TextColorDark));
		p.setTextSize(16);
		p.setTextAlign(Align.CENTER);
		p.setTypeface(typeFace);
		return p;
	}

	private Paint createRedTextPaint(Typeface typeFace) {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setARGB(255, 250, 0, 0);
		p.setTextSize(40);
		p.setTypeface(typeFace);
		return p;
	}

	private Paint createGreenTextPaint(Typeface typeFace) {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setARGB(255, 110, 255, 170);
		p.setTextSize(40);
		p.setTypeface(typeFace);
		return p;
	}

	private Paint createLevelTextPaint(Typeface typeFace) {
		Paint p = new Paint();
		p.setTextSize(24);
		p.setTextAlign(Align.CENTER);
		p.setTypeface(typeFace);
		return p;
	}

	private Paint createPlainPaint() {
		Paint p = new Paint();
		return p;
	}

	/**
	 * Asks loadBitmap again when the returned bitmap has been recycled. Animating buildings are
	 * drawn by the click animation instead of at their plain position.
	 */
	private void drawBuildingSprite(Canvas canvas, VillageBuilding v, Paint paint) {
		String b = v.getImagePath();
		Bitmap letter = loadBitmap(b);
		if (letter != null) {
			if (letter.isRecycled()) 
				letter = loadBitmap(b);
			if (v.isAnimating())
				drawClickAnimation(canvas, letter, v);
			else
				canvas.drawBitmap(letter, v.getX(), v.getY(), paint);
		}
	}

	/**
	 * Only buildings marked level-visible get a shield; fall and spring reuse the summer shield.
	 * Walls show it on wall_right_down and moats on moat_left; other buildings are placed from
	 * their width divided by 2 and 60 above their bottom.
	 */
	private void drawBuildingLevelShield(Canvas canvas, VillageBuilding v, Paint paint) {
		final boolean hasLevel = !v.getType().equals("slot");
		
		if (hasLevel && v.isLevelVisible()) {
			String resource = "village/%s/building_level_shield.png";
			final boolean dark = currentSeason.equals("fall") || currentSeason.equals("spring");
			final String season;
			if (dark)
				season = "summer";
			else
				season = currentSeason;
			
			String dir = String.format(resource, season);
			
			if (v.getType().equals("WL")) {
				if (v.getImagePath().contains("wall_right_down")) {
					final float dX = 4;
					final float dY = 100;
					drawLevelNumber(canvas, v, paint, dir, dX, dY);
				}
			}
			else if (v.getType().equals("MOA")) {
				if (v.getImagePath().contains("moat_left")) {
					final float dX = 3;
					final float dY = 160;
					drawLevelNumber(canvas, v, paint, dir, dX, dY);
				}
			}
			else {
				final float dX = 2;
				final float dY = 60;
				drawLevelNumber(canvas, v, paint, dir, dX, dY);
			}
		}
	}
	
	/**
	 * The number is centered on the badge, since the paint aligns text at its center, with the
	 * baseline 9 below the badge's middle.
	 */
	private void drawLevelNumber(Canvas canvas, VillageBuilding v, Paint paint, String path, float dX, float dY) {
		Bitmap badge = loadBitmap(path);
		float x = v.getX() + v.getWidth() / dX;
		float y = v.getY() + v.getHeight() - dY;
		canvas.drawBitmap(badge, x, y, paint);
		int level = v.getLevel();
		x = x - 1 + (badge.getWidth() / 2);
		y = (y + 9) + (badge.getHeight() / 2);
		canvas.drawText(String.valueOf(level), x, y, paint);
	}

	@Override
	protected void handleTap(PointF tap) {
		VillageBuilding v = findTileAt(tap);
		if (v != null && tileTapListener != null)
			tileTapListener.onBuildingClicked(v);
	}

	/**
	 * Applies mapScale after the superclass conversion; every tap, release and click lookup in
	 * this class goes through this method.
	 */
	@Override
	protected PointF screenToMap(float screenX, float screenY) {
		PointF tap = super.screenToMap(screenX, screenY);
		tap.x /= mapScale;
		tap.y /= mapScale;
		return tap;
	}
	
	/**
	 * Tap listeners registered on the map get the point first; only an unhandled tap on a building
	 * reaches onBuildingTapped.
	 */
	@Override
	public void onTap(float screenX, float screenY) {
		PointF p = screenToMap(screenX, screenY);
		boolean handled = notifyTapDetected(p);
		if (!handled) {
			VillageBuilding v = findTileAt(p);
			if (v != null && tileTapListener != null)
				tileTapListener.onBuildingTapped(v);
		}
	}

	/**
	 * A touch counts as a release on a building only if it ended less than 10 pixels from the
	 * expected point; an offset of (6, 8) is exactly 10 and does not count.
	 */
	@Override
	protected void onTouchEnded(MotionEvent event, float expectedX, float expectedY) {
		double delta = Math.sqrt(Math.pow(event.getX() - expectedX, 2) + 
				Math.pow(event.getY() - expectedY, 2));
		float tapConfidence = 10f;
		
		if (delta < tapConfidence) {
			PointF v = screenToMap(event.getX(), event.getY());
			VillageBuilding tile = findTileAt(v);
			
			if (tile != null)
				tileTapListener.onBuildingReleased(tile);
		}
	}

	public void setHasTempleReward(boolean hasReward) {
		hasTempleReward = hasReward;
	}

	/**
	 * Scrolls so the scroller's center sits in the middle of the view. It does nothing before
	 * layout, while width or height is 0.
	 */
	@Override
	public void refreshLayout() {
		int width = getWidth();
		int height = getHeight();
		if (width != 0 && height != 0) {
			PointF point = scroller.getCenter();
			int centerX = (int) (point.x - width / 2);
			int centerY = (int) (point.y - height / 2);
			
			scrollTo(centerX, centerY);
			scroller.setPosition(centerX, centerY);
		}
	}

	public void centerOnPoint(int x, int y) {
		Rect rect = getVisibleRectangle();
		tileManager.moveTo(x, y, rect);
	}

	public void stopScrollAnimation() {
		tileManager.stop();
	}

	public float getZoom() {
		return zoomer.getZoom();
	}

	/**
	 * Wraps the superclass state in a bundle with scroll position, zoom and the live cloud
	 * particles; onRestoreInstanceState unwraps it and restoreViewState applies it later.
	 */
	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		Parcelable parcel = super.onSaveInstanceState();
		bundle.putParcelable("savedInstanceState", parcel);
		final int x = scroller.getCurrX();
		final int y = scroller.getCurrY();
		bundle.putInt("savedPositionX", x);
		bundle.putInt("savedPositionY", y);
		final float zoom = zoomer.getZoom();
		bundle.putFloat("savedZoom", zoom);
		
		if (clouds != null)
			bundle.putSerializable("saved_clouds", clouds);
		
		return bundle;
	}

	/**
	 * Keeps the bundle so restoreViewState and initClouds can read it once the view has a size.
	 */
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		Parcelable parcelable = state;
		if (parcelable instanceof Bundle) {
			savedState = (Bundle) parcelable;
			parcelable = savedState.getParcelable("savedInstanceState");
		}
		super.onRestoreInstanceState(parcelable);
	}

	/**
	 * Applies the new zoom, then scrolls over 250 ms by the shift of the view's center multiplied
	 * by the new zoom. The rain bitmap and snow cache are sized for the old zoom, so both are
	 * dropped.
	 */
	@Override
	public void onZoom(float scaleFactor) {
		scroller.abort();
		Rect rect = getVisibleRectangle();
		final int oldCenterX = rect.centerX();
		final int oldCenterY = rect.centerY();
		float oldZoom = zoomer.getZoom();
		zoomer.setZoom(oldZoom * scaleFactor);
		rect = getVisibleRectangle();
		final int centerX = rect.centerX();
		final int centerY = rect.centerY();
		float zoom = zoomer.getZoom();
		final int duration = 250;
		final int bonus = 50;
		scroller.startScroll((int) ((oldCenterX - centerX) * zoom), (int) ((oldCenterY - centerY) * zoom), duration, bonus);
		rainDropBitmap = null;
		snowBitmapCache = null;
	}

	/**
	 * Single-finger scrolling only, ignored while a multi-touch gesture is in progress; the
	 * vertical limit grows with zoom, e.g. 174 units become 348 at zoom 2.
	 */
	@Override
	public void onScroll(float distanceX, float distanceY) {
		if (!multiTouch) {
			if (!gestureHandler.isInProgress()) {
				final int limitX = 250;
				final int limitY = 174;
				float mult = limitY * zoomer.getZoom();
				scroller.scroll(distanceX, distanceY, limitX, (int) mult);
			}
		}
	}

	/**
	 * Scales velocity by 0.9 horizontally and 0.8 vertically, clamps X to ±6000 and Y to ±5000,
	 * and when both exceed 4000 in the same direction caps Y at 4000 while keeping the X/Y ratio.
	 * Traced: (-7000, -7000) becomes (-6300, -5600), is clamped to (-6000, -5000) with ratio 1.2,
	 * and ends as (-4800, -4000). The scroller flings against the finger's direction.
	 */
	@Override
	public void onFling(float velocityX, float velocityY) {
		float newVelocityX, newVelocityY, velocityXFactor;
		final float FACTOR = 0.9f;
		float factorX = velocityX * FACTOR;
		final float FACTOR_Y = 0.8f;
		float factorY = velocityY * FACTOR_Y;
		final float MIN_X = -6000f;
		final float MAX_Y = -MIN_X;
		final float MIN_Y = 5000f;
		final float MAX_X = -MIN_Y;
		
		// clamp the velocity to the allowed range
		if (factorX < MIN_X) {
			newVelocityX = MIN_X;
		} else {
			newVelocityX = factorX;
		}
		
		if (newVelocityX > MAX_Y) {
			newVelocityX = MAX_Y;
		}
		
		if (factorY < MAX_X) {
			newVelocityY = -MIN_Y;
		} else {
			newVelocityY = factorY;
		}
		
		if (newVelocityY > MIN_Y) {
			newVelocityY = MIN_Y;
		}
		velocityXFactor = newVelocityX / newVelocityY;
		final float FLING_Y = -4000f;
		final float FLING_X = -4000f;

		final float FLING_OPPOSITE = -FLING_Y;
		
		if (newVelocityX < FLING_Y && newVelocityY < FLING_X) {
			newVelocityX = FLING_Y * velocityXFactor;
			newVelocityY = FLING_X;
		}

		if (newVelocityX > FLING_OPPOSITE && newVelocityY > FLING_OPPOSITE) {
			newVelocityX = FLING_OPPOSITE * velocityXFactor;
			newVelocityY = FLING_OPPOSITE;
		}
		
		int mult = (int) (174f * zoomer.getZoom());
		scroller.fling(-newVelocityX, -newVelocityY, mult);
		ah.b(this);
	}

	/**
	 * Snowflakes are checked before the superclass handles the scroll, so fading flakes that fall
	 * out of view are respawned.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		refreshSnowflakes();
		super.onScrollChanged(l, t, oldl, oldt);
	}

	/**
	 * Resets fading flakes whose position, raised by 100/zoom, is outside the visible rectangle,
	 * e.g. 50 units at zoom 2.
	 */
	private void refreshSnowflakes() {
		if (snowflakes != null) {
			boolean offscreen;
			for (Snowflake flake : snowflakes) {
				final int y = (int) (flake.getY() - 100 / getZoom());
				offscreen = !getVisibleRectangle().contains((int) flake.getX(), y);
				if (flake.shouldFade() && offscreen)
					flake.reset(getVisibleRectangle(), false, zoomer.getZoom());
			}
		}
	}
	
	/**
	 * Ignores an animation already in the list, so repeated registration does not draw it twice.
	 */
	public void addAnimation(AnimationFrames animation) {
		if (!animationEffects.contains(animation)) {
			animationEffects.add(animation);
		}
	}
	
	public void clearAnimations() {
		animationEffects.clear();
	}
	
	public void addOverlay(MapOverlayItem overlay) {
		if (!overlays.contains(overlay))
			overlays.add(overlay);
	}

	/**
	 * Turning rain off drops the drops and their bitmap; drawRain rebuilds both when rain is
	 * turned on again.
	 */
	public void setRain(boolean rain) {
		rainEnabled = rain;
		if (!rain) {
			rainDrops = null;
			rainDropBitmap = null;
		}
	}

	public void setSnow(boolean snow) {
		snowEnabled = snow;
		if (!snow) {
			snowflakes = null;
			snowflakeBitmap = null;
			snowBitmapCache = null;
		}
	}

	public void setClouds(boolean cloud) {
		cloudsEnabled = cloud;
		if (!cloud)
			clouds = null;
	}

	public void setBuildingText(boolean buildingText) {
		buildingTextEnabled = buildingText;
	}

	public void setAnimationOn(boolean animation) {
		animationsOn = animation;
	}

	/**
	 * Only one building animates at a time: all flags are cleared, then the tapped building, or
	 * every segment of its wall or moat, is marked, sharing one start time and origin.
	 */
	public void setClickAnimation(VillageBuilding tile) {
		if (tiles != null) {
			for (VillageBuilding b : tiles)
				b.setAnimating(false);
		}
		clickAnimation = new ClickAnimation(tile.getX(), tile.getY(), SystemClock.elapsedRealtime());
		
		if (tile.getType().equals("WL") && wallBuildings != null) {
			for (VillageBuilding b : wallBuildings)
				b.setAnimating(true);
		}
		
		if (tile.getType().equals("MOA")) {
			for (VillageBuilding b : moatBuildings)
				b.setAnimating(true);
		}
		
		tile.setAnimating(true);
	}

	/**
	 * On resume every particle's timestamp is set to now, so the paused time is not applied as one
	 * big jump on the next frame; while paused, the draw methods use zero elapsed time.
	 */
	public void setPaused(boolean pause) {
		if (!pause) {
			if (snowflakes != null) {
				for (Snowflake f : snowflakes)
					f.setLastUpdate(SystemClock.elapsedRealtime());
			}

			if (clouds != null) {
				for (CloudParticle c : clouds)
					c.setLastUpdate(SystemClock.elapsedRealtime());
			}

			if (rainDrops != null) {
				for (RainDrop r : rainDrops)
					r.setLastUpdate(SystemClock.elapsedRealtime());
			}
		}
		paused = pause;
	}
	
	/**
	 * Starts a background preload only when the season actually changed since the last
	 * setCurrentSeason(int).
	 */
	public static void preloadMaps(Context context) {
		if (previousSeason != null && !previousSeason.equals(currentSeason)) {
			new Thread(new PreloadTask(context)).start();
		}
	}

	public static String getPreviousSeason() {
		return previousSeason;
	}

	public static void setPreviousSeason(String previousSeason) {
		VillageView.previousSeason = previousSeason;
	}
	
	/**
	 * Evicts all 112 tiles (14 columns by 8 rows) of the previous season from the shared cache,
	 * using the same 1-based naming as drawMapTiles.
	 */
	public static void clearPreviousSeasonMaps() {
		if (previousSeason != null && !previousSeason.equals(currentSeason)) {
			for (int x = 1; x <= 14; x++) {
				for (int y = 1; y <= 8; y++) {
					String path = String.format("seasons_village_map/%s/map%02d_%02d.%s",
							previousSeason, y, x, "webp");
					ImperiaSeasonsApp.getBitmapCache().remove(path);
				}
			}
		}
	}
	
	/**
	 * Loads the current season's tiles into the cache column by column and stops at the first tile
	 * where free cache memory drops below 40% of the maximum, so a partial preload is possible.
	 */
	public static void preloadSeasonMaps() {
		for (int x = 1; x <= 14; x++) {
			for (int y = 1; y <= 8; y++) {
				if (ImperiaSeasonsApp.getBitmapCache().getFreeMemory() >= ImperiaSeasonsApp
						.getMaxMemory() * 0.4) {
					String path = String.format("seasons_village_map/%s/map%02d_%02d.%s",
							currentSeason, y, x, "webp");
					ImperiaSeasonsApp.getBitmapCache().get(path);
				} else {
					return;
				}
			}
		}
	}
	
	public static String getCurrentSeason() {
		return currentSeason;
	}
	
	/**
	 * Records the old season as previous before replacing it. Months 12, 1 and 2 are winter, 3 to
	 * 5 spring, 9 to 11 fall, and every other value, including 6 to 8 and out-of-range numbers, is
	 * summer.
	 */
	public static void setCurrentSeason(int month) {
		previousSeason = currentSeason;
		
		switch (month) {
			case 1: 
			case 2:
			case 12:
				currentSeason = "winter";
				break;
			
			case 3:
			case 4:
			case 5:
				currentSeason = "spring";
				break;
				
			case 9:
			case 10:
			case 11:
				currentSeason = "fall";
				break;
				
			default:
				currentSeason = "summer";
		}
	}
	
	/**
	 * Replaces the season without touching previousSeason, so preloadMaps and
	 * clearPreviousSeasonMaps compare against whatever the last month-based call left.
	 */
	public static void setCurrentSeason(String currentSeason) {
		VillageView.currentSeason = currentSeason;
	}
	

}
