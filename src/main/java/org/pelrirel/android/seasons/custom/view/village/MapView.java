/*
 * Abstract SurfaceView base for a tile map that can be scrolled and zoomed; subclasses supply
 * initialize, drawTiles, handleTap and refreshLayout. Each frame, onDraw scales the canvas around
 * the scroller's focus point, draws tiles and the tutorial arrow, steers the scroller toward any
 * pending drag target, applies a small zoom step and notifies the draw listener. onTouchEvent
 * tracks multitouch and edge-glow state, then hands every event to the gesture handler, whose tap,
 * scroll, fling and zoom callbacks drive the scroller and zoom controller. Taps are converted to
 * map coordinates and offered to the tap listener before handleTap. The zoomer, scroller,
 * tileManager, gestureHandler, glows and outlineCache are never assigned in this class, so
 * initialize has to set them before any drawing or touch.
 */
package org.pelrirel.android.seasons.custom.view.village;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.custom.widget.EdgeGlow;
import org.pelrirel.android.seasons.custom.widget.GestureHandler;
import org.pelrirel.android.seasons.custom.widget.MapDragController;
import org.pelrirel.android.seasons.custom.widget.MapScroller;
import org.pelrirel.android.seasons.custom.widget.TutorialArrow;
import org.pelrirel.android.seasons.custom.widget.ZoomController;
import org.pelrirel.android.seasons.util.BitmapLoader;
import org.pelrirel.android.seasons.util.GeometryUtils;
import org.pelrirel.android.seasons.util.OutlineUtils;

/**
 * E must extend Tile<T>; tap lookup reads its coordinate arrays, solid flag, image name and
 * offsets.
 */
public abstract class MapView<T, E extends Tile<T>> extends SurfaceView
		implements SurfaceHolder.Callback, GestureHandler.GestureListener,
		ZoomController.ZoomListener {
	/**
	 * Returning true consumes the tap and handleTap is skipped; x and y are already map
	 * coordinates from screenToMap.
	 */
	public interface OnTapDetectedListener {
		<T, E extends Tile<T>> boolean onTapDetected(
				MapView<T, E> mapView, float x, float y);
	}

	/**
	 * Called near the end of each onDraw, while the canvas is still zoomed, so anything the
	 * listener draws is scaled like the tiles.
	 */
	public interface OnDrawCompletedListener {
		void onDrawCompleted(Canvas canvas);
	}

	/**
	 * This class only stores this listener and never calls it; subclasses decide when to fire it.
	 */
	public interface OnTileTapListener<E> {
		void onTileTapped(E tile);

		void onTileLongPressed(E tile);

		void onTileReleased(E tile);
	}

	/**
	 * Polygon for a tile image in map pixels; the two arrays are parallel, and index i gives one
	 * vertex, in the order traceOutline produces.
	 */
	public class TileOutline {
		public float[] xCoords, yCoords;

		protected TileOutline() {
		}
	}

	/**
	 * When true, lookup stops at the first non-solid tile containing the point; a solid match
	 * never stops the scan, so a later overlapping tile can replace it. When false, the last match
	 * wins.
	 */
	protected boolean tapStopsAtFirst = true;

	/**
	 * Rendering thread bound to this view's holder; startDrawThread replaces it whenever it is
	 * absent or has ended.
	 */
	protected DrawThread drawThread;
	/**
	 * Used by applyZoomStep as a factor of 1.015 to zoom in or 0.985 to zoom out on each frame.
	 */
	private float zoomStep = 0.015f;

	protected GestureHandler gestureHandler;

	/**
	 * resumeDrawThread calls resumeDrawing only while this is true, then clears it.
	 */
	protected boolean pendingResume;

	protected MapDragController tileManager;

	/**
	 * Map size in unscaled map pixels; it is compared with the visible rectangle to decide which
	 * edges can glow.
	 */
	protected int mapWidth, mapHeight;

	/**
	 * Keyed by image path plus draw position (see getOrCreateOutline), because the position is
	 * baked into each outline's coordinates.
	 */
	protected HashMap<String, TileOutline> outlineCache;

	protected OnTapDetectedListener tapDetectedListener;
	protected ZoomController zoomer;
	protected MapScroller scroller;
	protected OnDrawCompletedListener drawCompletedListener;
	protected boolean readyToDraw;
	/**
	 * One shared Rect returned by getVisibleRectangle, so every caller holds the same instance and
	 * it changes on the next call.
	 */
	private Rect visibleRect;
	protected List<E> tiles;

	// edge glow
	protected EdgeGlow leftGlow, rightGlow, topGlow, bottomGlow;
	/**
	 * Screen position at ACTION_DOWN; it is the baseline for glow pull distances and is passed to
	 * onTouchEnded.
	 */
	protected float touchDownX, touchDownY;
	/**
	 * Set when a second pointer goes down and cleared when the gesture ends or is cancelled; while
	 * set, scrolling and the automatic zoom step are blocked.
	 */
	protected boolean multiTouch;
	/**
	 * When true, applyZoomStep does nothing.
	 */
	private boolean bounceTurnedOff;

	// tutorial
	private TutorialArrow tutorialArrow;
	/**
	 * Loaded lazily by showTutorialArrow or updateTutorialArrowLayout, and dropped by
	 * releaseTutorialResources.
	 */
	private Bitmap arrowBitmap;

	private Bitmap tapBitmap;

	protected OnTileTapListener<E> tileTapListener;

	public MapView(Context context) {
		super(context);
		initialize();
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}

	/**
	 * Runs from every constructor, after SurfaceView setup but before any subclass field
	 * initializers, so a value a subclass field initializer supplies replaces what was assigned
	 * here.
	 */
	protected abstract void initialize();

	/**
	 * Registers this view so the gesture callbacks below receive the handler's gestures.
	 */
	protected GestureHandler createGestureHandler() {
		GestureHandler gestureHandler = new GestureHandler(getContext());
		gestureHandler.setListener(this);
		return gestureHandler;
	}

	public void setOnTapDetectedListener(OnTapDetectedListener listener) {
		this.tapDetectedListener = listener;
	}

	public int getMapWidth() {
		return this.mapWidth;
	}

	public int getMapHeight() {
		return this.mapHeight;
	}

	public List<E> getTiles() {
		return this.tiles;
	}

	public MapScroller getScroller() {
		return this.scroller;
	}

	public void setOnDrawCompletedListener(OnDrawCompletedListener listener) {
		drawCompletedListener = listener;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// SurfaceView skips onDraw by default; clearing the flag lets the view's own draw pass
		// call it.
		setWillNotDraw(false);
		startDrawThread();
	}

	public void startDrawThread() {
		// A new thread is started only if none exists or the old one has finished, so a repeated
		// surfaceCreated does not start a second renderer.
		if (drawThread == null || !drawThread.isAlive()) {
			drawThread = new DrawThread(this, getHolder());
			drawThread.start();

			resumeDrawThread();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
							   int height) {
		// Empty
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		stopDrawThread();
	}

	/**
	 * Asks the thread to stop, then joins it. An interrupt is logged and the join retried, so this
	 * returns only once the thread has ended.
	 */
	public void stopDrawThread() {
		if (drawThread != null && drawThread.isAlive()) {
			drawThread.stopDrawing();
			boolean retry = true;

			while (retry) {
				try {
					drawThread.join();
					retry = false;
				} catch (InterruptedException e) {
					Log.d("IsometricMapView",
							"Draw thread interrupted while stopping. Retrying join...");
				}
			}
		}
	}

	public void resumeDrawThread() {
		if (pendingResume) {
			drawThread.resumeDrawing();
		}

		pendingResume = false;
	}

	/**
	 * Order matters: the arrow is drawn over the tiles; the scroll target and zoom step run after
	 * drawing, so they show on the next frame; the listener gets the still-scaled canvas;
	 * restoreToCount then undoes the scale.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Save the current canvas state, then zoom the canvas
		int saveCount = canvas.save();

		// Zoom the canvas
		applyZoomTransform(canvas);

		// Draw the tiles
		drawTiles(canvas);

		// draw the tutorial arrow
		drawTutorialArrow(canvas);

		// Check if the tile manager has any target
		// and rush scroller to there
		scrollToPendingTarget();

		// If there is no operation previously requested,
		// then make this zoom step
		applyZoomStep();

		// Notify the draw completed listener
		drawCallbackLayer(canvas);

		// Restore the canvas back to saved state
		canvas.restoreToCount(saveCount);
	}

	protected abstract void drawTiles(Canvas canvas);

	/**
	 * While the drag controller is not idle, each frame recomputes its target from the current
	 * visible rectangle and animates the scroller there with a duration argument of 250.
	 */
	protected void scrollToPendingTarget() {
		// Check if the tile manager is waiting for anything
		// If there really is a pending target
		// then get it and rush scroller there
		if (!tileManager.isIdle()) {
			float[] target = tileManager
					.computeTarget(getVisibleRectangle());
			scroller.animateTo(target[0], target[1], 250, 0);
		}
	}

	protected void applyZoomStep() {
		// Gradual rebound: with no gesture active and bounce on, each frame scales by 1.015 if the
		// zoomer allows zooming in, or 0.985 if it allows zooming out. For example, scale 0.9
		// becomes 0.9135. The step goes through onZoom so the view centre is kept.
		if (!multiTouch && !gestureHandler.isBusy() && !bounceTurnedOff) {
			if (zoomer.canZoomIn()) {
				onZoom(1 + zoomStep);
			}

			if (zoomer.canZoomOut()) {
				onZoom(1 - zoomStep);
			}
		}
	}

	private void drawCallbackLayer(Canvas canvas) {
		// Fire draw complete event
		dispatchDrawCompleted(canvas);
	}

	private void dispatchDrawCompleted(Canvas canvas) {
		if (this.drawCompletedListener != null) {
			drawCompletedListener.onDrawCompleted(canvas);
		}
	}

	protected abstract void handleTap(PointF tapPoint);

	protected void applyZoomTransform(Canvas canvas) {
		float scale = zoomer.getScale();
		PointF focusPoint = scroller.getFocusPoint();
		// Scaling about the focus point keeps that point fixed on screen.
		canvas.scale(scale, scale, focusPoint.x, focusPoint.y);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The cases only update local state; every event, handled here or not, is then passed to
		// the gesture handler, whose result is returned.
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// discover multitouch
				multiTouch = event.getPointerCount() > 1;
				touchDownX = event.getX();
				touchDownY = event.getY();
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				multiTouch = true;
				break;
			case MotionEvent.ACTION_MOVE:
				updateGlowEdges(event);
				break;
			case MotionEvent.ACTION_UP:
				// The hook runs before multiTouch is reset, so a subclass still sees the flag as
				// it stood during the gesture.
				onTouchEnded(event, touchDownX, touchDownY);
				// On ACTION_UP the event still reports the lifting pointer, so a count of one
				// means the gesture has ended.
				if (event.getPointerCount() <= 1) {
					multiTouch = false;
				}
				leftGlow.release();
				rightGlow.release();
				topGlow.release();
				bottomGlow.release();
				break;

			case MotionEvent.ACTION_CANCEL:
				multiTouch = false;
				leftGlow.release();
				rightGlow.release();
				topGlow.release();
				bottomGlow.release();
				break;
		}
		return gestureHandler.onTouchEvent(event);
	}

	/**
	 * Empty hook for subclasses; downX and downY are the screen coordinates from the initial
	 * ACTION_DOWN.
	 */
	protected void onTouchEnded(MotionEvent event, float downX, float downY) {

	}

	/**
	 * An edge pulls only while the visible rectangle touches it. The pull is a quarter of the
	 * finger's travel toward the inside, zeroed below 30, so about 120 px of travel are needed.
	 * For example, 200 px right on a 1080 px wide view gives 50, so the pull is 50/1080 ≈ 0.046.
	 * The right and bottom tests allow 10 map pixels because the rectangle is truncated after
	 * unscaling.
	 */
	private void updateGlowEdges(MotionEvent event) {
		// left
		if (getVisibleRectangle().left == 0) {
			float pullDistance = Math.max(0, (event.getX() - touchDownX) / 4);
			if (pullDistance < 30f) {
				pullDistance = 0f;
			}
			leftGlow.pull(pullDistance / getWidth());
		}
		// right
		if (getVisibleRectangle().right >= mapWidth - 10) {
			float pullDistance = Math.max(0, (touchDownX - event.getX()) / 4);
			if (pullDistance < 30f) {
				pullDistance = 0f;
			}
			rightGlow.pull(pullDistance / getWidth());
		}
		// top
		if (getVisibleRectangle().top == 0) {
			float pullDistance = Math.max(0, (event.getY() - touchDownY) / 4);
			if (pullDistance < 30f) {
				pullDistance = 0f;
			}
			topGlow.pull(pullDistance / getHeight());
		}
		// bottom
		if (getVisibleRectangle().bottom >= mapHeight - 10) {
			float pullDistance = Math.max(0, (touchDownY - event.getY()) / 4);
			if (pullDistance < 30f) {
				pullDistance = 0f;
			}
			bottomGlow.pull(pullDistance / getHeight());
		}
	}

	@Override
	public void onTap(float x, float y) {
		// Get the tap point, corrected for the current zoom factor and scroll
		// offset
		PointF tapPoint = screenToMap(x, y);

		// Notify an attached listener first (and possibly last)
		if (!notifyTapDetected(tapPoint)) {
			handleTap(tapPoint);
		}

	}

	/**
	 * Runs the lookup on an AsyncTask but blocks on get(), so the caller waits for the result. An
	 * interrupt or a failure inside the task is logged and gives null.
	 */
	protected E findTileAt(PointF point) {
		TileLookupTask tileLookupTask = new TileLookupTask();

		// Pass in all the arguments to be passed in the background methods
		// as variable number of arguments
		tileLookupTask.execute(point);

		E result = null;
		try {
			result = tileLookupTask.get();
		} catch (InterruptedException e) {
			Log.e("IsometricMapView",
					"AsyncTask interrupted while executing", e);
		} catch (ExecutionException e) {
			Log.e("IsometricMapView",
					"Exception during AsyncTaskExecution", e);
		}

		return result;
	}

	/**
	 * Adds the scroll offset in screen pixels, then divides by the scale. For example, offset 200,
	 * screenX 100 and scale 2 give a map x of 150.
	 */
	protected PointF screenToMap(float screenX, float screenY) {
		PointF result = new PointF();

		float scale = zoomer.getScale();
		result.x = scroller.getOffsetX() + screenX;
		result.x /= scale;
		result.y = scroller.getOffsetY() + screenY;
		result.y /= scale;

		return result;
	}

	@Override
	public void onScroll(float displacementX, float displacementY) {
		// no scrolling while multitouch or a busy gesture handler
		if (!multiTouch && !gestureHandler.isBusy()) {
			scroller.animateTo(displacementX, displacementY, 250, 0);
		}
	}

	/**
	 * Damps x by 0.9 and y by 0.8, then clamps x to ±6000 and y to ±5000. When both exceed 4000 in
	 * the same direction, y is capped at 4000 and x scaled by the x/y ratio. For example, (5000,
	 * 6000) → (4500, 4800), ratio 0.9375 → (3750, 4000). The ratio is only used when y is
	 * non-zero. The scroller moves by the negated velocities.
	 */
	@Override
	public void onFling(float xVelocity, float yVelocity) {
		float newXVelocity = xVelocity * 0.9f;
		float newYVelocity = yVelocity * 0.8f;
		float ratio;

		if (newXVelocity < -6000) {
			newXVelocity = -6000;
		}
		if (newXVelocity > 6000) {
			newXVelocity = 6000;
		}
		if (newYVelocity < -5000) {
			newYVelocity = -5000;
		}
		if (newYVelocity > 5000) {
			newYVelocity = 5000;
		}
		ratio = newXVelocity / newYVelocity;

		if (newXVelocity < -4000 && newYVelocity < -4000) {
			newXVelocity = ratio * -4000;
			newYVelocity = -4000;
		}
		if (newXVelocity > 4000 && newYVelocity > 4000) {
			newXVelocity = ratio * 4000;
			newYVelocity = 4000;
		}

		xVelocity = newXVelocity;
		yVelocity = newYVelocity;

		scroller.moveTo(-xVelocity, -yVelocity, 0);
		android.support.v4.view.ah.b(this);
	}

	/**
	 * Keeps the view centre steady. It measures the centre in map pixels before and after the
	 * scale change, then animates by the difference converted back to screen pixels at the new
	 * scale. For example, a centre of 500 before, 450 after, at scale 2 gives a vector of 100.
	 */
	@Override
	public void onZoom(float scaleFactor) {
		// Prepare the scroller to receive a new offset
		scroller.stop();

		// Calculates the correct destination offset on the map
		// for scroller to animate to
		Rect visibleRect = getVisibleRectangle();
		int originalCenterX = visibleRect.centerX();
		int originalCenterY = visibleRect.centerY();

		// Zoom and update the visible rect
		float newScale = zoomer.getScale() * scaleFactor;
		zoomer.setScale(newScale);
		visibleRect = getVisibleRectangle();

		// Deduct currently displayed center from
		// new requested center
		int newCenterX = visibleRect.centerX();
		int newCenterY = visibleRect.centerY();

		// Now we know how far off is our current position
		// from the correct point on the "after zoom" scale
		// Set the imaginary destination to that direction
		float scale = zoomer.getScale();
		int vectorX = originalCenterX - newCenterX;
		vectorX = (int) (vectorX * scale);
		int vectorY = originalCenterY - newCenterY;
		vectorY = (int) (vectorY * scale);

		// Set this new destination as a target of scroller
		scroller.animateTo(vectorX, vectorY, 250, 0);
	}

	@Override
	public void onScaleEnd
			(float
					 scaleFactor
			) {
		// Hands the final factor to the scroller, then syncs the view's own scroll position to it.
		scroller
				.setScale(scaleFactor);
		scrollTo(scroller.getScrollX(),
				scroller.getScrollY());
		android.support.v4.view.ah.b(this);
	}

	@Override
	protected void
	onSizeChanged
			(int w,
			 int h,
			 int oldw,
			 int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		scroller.setViewSize(w, h);
	}

	@Override
	public void
	computeScroll() {
		super.computeScroll();

		// While the scroller animates, each pass copies its current position into the view's
		// scroll and back into the scroller.
		if (scroller.isAnimating()) {
			int newScrollX = scroller.getCurrX();
			int newScrollY = scroller.getCurrY();
			scrollTo(newScrollX, newScrollY);

			scroller
					.setPosition(newScrollX, newScrollY);
		}
	}

	public abstract void refreshLayout();

	/**
	 * For example, the key "house.png@10,20" is built once; the bitmap and size are read only on a
	 * cache miss.
	 */
	@SuppressWarnings("unchecked")
	protected TileOutline getOrCreateOutline(String imagePath,
											 int drawX,
											 int drawY,
											 Bitmap image,
											 int width,
											 int height) {
		// The cache is keyed by image path and draw position, because the drawX/drawY are baked
		// into each outline.
		String cacheKey = imagePath + "@" + drawX + "," + drawY;
		TileOutline result = outlineCache.get(cacheKey);

		if (result == null) {
			result = buildOutlineFromBitmap(drawX, drawY, image, width, height);

			outlineCache.put(cacheKey, result);
		}

		return result;
	}

	private TileOutline buildOutlineFromBitmap(int drawX,
											   int drawY,
											   Bitmap bitmap,
											   int width,
											   int height) {
		// Reads width*height pixels from the bitmap's top-left corner; getPixels throws if that
		// area exceeds the bitmap.
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

		List<Point> rawOutline = traceOutline(drawX, drawY, width, height,
				pixels);
		List<Point> finalOutline = OutlineUtils.simplify(rawOutline);

		return createOutline(finalOutline);
	}

	protected TileOutline createOutline(List<Point> outline) {
		float[] xCoords = new float[outline.size()];
		float[] yCoords = new float[outline.size()];
		int i = 0;
		for (Point p : outline) {
			xCoords[i] = p.x;
			yCoords[i] = p.y;
			i++;
		}

		// create an outline and return it
		TileOutline result = new TileOutline();
		result.xCoords = xCoords;
		result.yCoords = yCoords;
		return result;
	}

	/**
	 * For each column holding any non-zero pixel, it finds the top and bottom pixels. Top points
	 * are appended and bottom points prepended, so the list runs along the bottom from right to
	 * left, then along the top from left to right, closing a loop. For example, an opaque 3x2
	 * image gives (2,1),(1,1),(0,1),(0,0),(1,0),(2,0), each shifted by drawX, drawY. Only pixels
	 * whose ARGB value is exactly zero count as empty.
	 */
	protected List<Point> traceOutline(int drawX,
									   int drawY,
									   int width,
									   int height,
									   int[] pixels) {
		List<Point> outline1 = new LinkedList<Point>();

		for (int x = 0; x < width; x++) {
			int bottom = -1;
			int top = -1;
			for (int y = 0; y < height; y++) {
				int pixel = pixels[y * width + x];
				if (pixel != 0) {
					if (top == -1) {
						top = y;
					}
					bottom = y;
				}
			}

			if (top != -1) {
				// Append the top point to the end of the outline
				int pixelX = drawX + x;
				Point currentPoint1 = new Point(pixelX, drawY + top);
				outline1.add(outline1.size(), currentPoint1);

				// Prepend the bottom point to the start of the outline
				outline1.add(0, new Point(pixelX, drawY + bottom));
			}
		}
		return outline1;
	}

	/**
	 * Synchronized because the lookup task calls it from its worker thread; loads are serialised
	 * on this view's monitor.
	 */
	public synchronized Bitmap loadBitmap(String name) {
		return BitmapLoader.load(getContext(),
				ImperiaSeasonsApp.getVillageCache(), name);
	}

	/**
	 * Subclasses may override this to limit which tiles take part in tap lookup.
	 */
	protected List<E> getTappableTiles() {
		return tiles;
	}

	private class TileLookupTask extends AsyncTask<PointF, Void, E> {
		@SuppressWarnings("unchecked")
		@Override
		protected E doInBackground(PointF... params) {
			return findTileAtPoint(params);
		}

		protected E findTileAtPoint(PointF... params) {
			E result = null;

			// If the tiles are not loaded yet, this is logged and null is returned.
			if (tiles != null) {
				// Only the first point is used
				PointF point = params[0];

				for (E currentTile : getTappableTiles()) {
					if (currentTile != null) {
						float[] xCoords = currentTile.getXCoords();
						float[] yCoords = currentTile.getYCoords();

						if (GeometryUtils.containsPoint(xCoords.length,
								xCoords,
								yCoords,
								point.x,
								point.y)) {
							result = currentTile;

							// Stop at this tile unless it is flagged or
							// stopping at the first match is turned off
							if (!currentTile.isSolid() && tapStopsAtFirst) {
								break;
							}
						}
					}
				}

				// For the four wall images, a polygon hit alone is not enough: the bitmap pixel
				// under the tap, relative to the tile's offset, must be non-zero.
				if (result != null) {
					String imageName = result.getImageName();
					if (imageName.contains("wall_left_up.png")
							|| imageName.contains("wall_right_up.png")
							|| imageName.contains("wall_left_down.png")
							|| imageName.contains("wall_right_down.png")) {
						Bitmap bitmap = loadBitmap(result.getImageName());

						int coordX = (int) (point.x - result.getOffsetX());
						int coordY = (int) (point.y - result.getOffsetY());

						int pixelColor = bitmap.getPixel(coordX, coordY);
						if (pixelColor == 0) {
							// a transparent wall pixel counts as no tile
							result = null;
						}
					}
				}
			} else {
				Log.d("TEST", "if the tiles are not already loaded");
			}

			return result;
		}
	}

	/**
	 * Converts the scroller's offset and view size from screen to map pixels. For example, offset
	 * (300,0), a 1080x1920 view and scale 2 give (150,0,690,960).
	 */
	public Rect getVisibleRectangle() {
		if (visibleRect == null) {
			visibleRect = new Rect();
		}
		visibleRect.left = scroller.getOffsetX();
		visibleRect.top = scroller.getOffsetY();
		visibleRect.right = visibleRect.left + scroller.getViewWidth();
		visibleRect.bottom = visibleRect.top + scroller.getViewHeight();
		unscaleRect(visibleRect);
		return visibleRect;
	}

	private void unscaleRect(Rect rect) {
		float scale = zoomer.getScale();
		rect.left = (int) (rect.left / scale);
		rect.top = (int) (rect.top / scale);
		rect.right = (int) (rect.right / scale);
		rect.bottom = (int) (rect.bottom / scale);
	}

	protected boolean notifyTapDetected(PointF tapPoint) {
		// With no listener this returns false, so handleTap runs.
		return (tapDetectedListener != null) ? tapDetectedListener
				.onTapDetected(this, tapPoint.x, tapPoint.y) : false;
	}

	public void setGlowDrawables(Drawable glowDrawable) {
		leftGlow.setDrawable(glowDrawable);
		bottomGlow.setDrawable(glowDrawable);
		rightGlow.setDrawable(glowDrawable);
		topGlow.setDrawable(glowDrawable);
	}

	/**
	 * The layout is redone every frame once the arrow bitmap exists, because its sizes depend on
	 * the current scale; nothing is drawn until showTutorialArrow has created the arrow.
	 */
	private void drawTutorialArrow(Canvas canvas) {
		if (arrowBitmap != null) {
			updateTutorialArrowLayout();
		}

		if (tutorialArrow != null) {
			tutorialArrow.draw(arrowBitmap, canvas, getVisibleRectangle(),
					tapBitmap);
		}
	}

	/**
	 * Sizes are divided by the scale so the arrow keeps its on-screen size under canvas scaling,
	 * and the offsets are the amount it shrank. For example, a 200 px arrow at scale 2 is 100 wide
	 * with offsetX 100. Only scales in (0, 4] update the layout, and tapSize is not scaled.
	 */
	private void updateTutorialArrowLayout() {
		float scale = zoomer.getScale();
		// arrow
		if (arrowBitmap == null) {
			arrowBitmap = BitmapLoader.load(getContext(),
					ImperiaSeasonsApp.getVillageCache(),
					"img_tutorial_arrow.png");
		}

		if (tapBitmap == null) {
			tapBitmap = BitmapLoader.load(getContext(),
					ImperiaSeasonsApp.getVillageCache(), "tapx2.png");
		}

		if (scale > 0 && scale <= 4) {
			int arrowWidth = (int) (arrowBitmap.getWidth() / scale);
			int arrowHeight = (int) (arrowBitmap.getHeight() / scale);
			float arrowOffsetY = arrowBitmap.getHeight() - arrowHeight;
			float arrowOffsetX = arrowBitmap.getWidth() - arrowWidth;

			// tap
			Resources resources = getResources();

			float tapSpacing = resources.getDimensionPixelSize(R.dimen.dp120)
					/ scale;
			float tapOffsetX = resources.getDimensionPixelSize(R.dimen.dp70)
					/ scale;
			float tapOffsetY = resources.getDimensionPixelSize(R.dimen.dp90)
					/ scale;

			float tapSize = resources.getDimensionPixelSize(R.dimen.dp10);

			tutorialArrow.setOffsetX(arrowOffsetX);
			tutorialArrow.setOffsetY(arrowOffsetY);

			tutorialArrow.setTapOffsetX(tapOffsetX);
			tutorialArrow.setTapOffsetY(tapOffsetY);

			tutorialArrow.setTapSpacing(tapSpacing);

			tutorialArrow.setTapSize(tapSize);

			tutorialArrow.setArrowWidth(arrowWidth);
			tutorialArrow.setArrowHeight(arrowHeight);
		}
	}

	/**
	 * (-1, -1) hides the arrow. Otherwise the point is the arrow tip: the bitmap is shifted left
	 * by half its width (integer division) and up by its full height, so its bottom centre sits on
	 * the point.
	 */
	public void showTutorialArrow(float x, float y, boolean isFlipped) {
		if (x == -1 && y == -1) {
			if (tutorialArrow != null) {
				tutorialArrow.setVisible(false);
			}
		} else {
			if (tutorialArrow == null) {
				tutorialArrow = new TutorialArrow(getResources());
			}
			tutorialArrow.setVisible(true);

			// arrow
			if (arrowBitmap == null) {
				arrowBitmap = BitmapLoader.load(getContext(),
						ImperiaSeasonsApp.getVillageCache(),
						"img_tutorial_arrow.png");
			}

			if (tapBitmap == null) {
				tapBitmap = BitmapLoader.load(getContext(),
						ImperiaSeasonsApp.getVillageCache(), "tapx2.png");
			}

			tutorialArrow.setFlipped(isFlipped);

			x = x - arrowBitmap.getWidth() / 2;
			y = y - arrowBitmap.getHeight();

			tutorialArrow.setX(x);
			tutorialArrow.setY(y);
		}
	}

	/**
	 * Drops the references; the next showTutorialArrow call recreates the arrow and reloads both
	 * bitmaps.
	 */
	public void releaseTutorialResources() {
		this.arrowBitmap = null;
		this.tapBitmap = null;
		tutorialArrow = null;
	}

	public int getZoomedX(int x) {
		return x + zoomer.zoomX(x);
	}

	public int getZoomedY(int y) {
		return y + zoomer.zoomY(y);
	}

	/**
	 * When refresh is true, refreshLayout runs before the zoomer adjusts the size.
	 */
	public int getZoomedSize(int size, boolean refresh) {
		if (refresh) {
			refreshLayout();
		}
		return size + zoomer.zoomSize(size);
	}

	public ZoomController getZoomer() {
		return zoomer;
	}

	public void updateTileLayout() {
		int width = getWidth();
		int height = getHeight();
		// Skipped until the view has a non-zero size; then the drag controller gets the focus
		// point and the visible rectangle.
		if (width != 0 && height != 0) {
			PointF scrollOffset = scroller.getFocusPoint();
			Rect rect = getVisibleRectangle();

			tileManager.updateBounds((int) scrollOffset.x,
					(int) scrollOffset.y,
					rect);
		}
	}

	public void setIsBounceTurnedOff(boolean turnedOff) {
		bounceTurnedOff = turnedOff;
	}

	public void setOnTileTapListener(OnTileTapListener<E> listener) {
		tileTapListener = listener;
	}

	public OnTileTapListener getOnTileTapListener() {
		return tileTapListener;
	}
}
