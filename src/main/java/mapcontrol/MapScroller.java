package mapcontrol;

import android.util.DisplayMetrics;

import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;

/**
 * Zoom of an isometric map. The zoomed-out scale fits outWidth map pixels into the screen width,
 * the zoomed-in scale inWidth; the scale is kept between zoomOutScale / minFactor and zoomInScale *
 * maxFactor. A new scale resizes the map bounds around the map's centre.
 */
public final class MapScroller {
	public final IsometricMapView view;
	public BaseListener listener;
	public boolean enabled = true;
	public boolean forceScale;
	public boolean zoomingIn;
	public boolean zoomingOut;
	public float zoomOutScale;
	public float zoomInScale;
	public final float minFactor;
	public final float maxFactor;
	public float scale;

	public MapScroller(IsometricMapView view, float outWidth, float inWidth, float minFactor, float maxFactor) {
		this.view = view;
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		this.zoomOutScale = metrics.widthPixels / outWidth;
		this.zoomInScale = metrics.widthPixels / inWidth;
		this.minFactor = minFactor;
		this.maxFactor = maxFactor;
		this.scale = zoomOutScale;
	}

	/**
	 * A scale equal to the current one is ignored unless forceScale is set.
	 */
	public void setScale(float newScale) {
		float min = zoomOutScale / minFactor;
		float max = zoomInScale * maxFactor;
		newScale = Math.max(min, Math.min(max, newScale));
		if (newScale == scale && !forceScale) {
			return;
		}
		scale = newScale;
		float halfWidth = view.getMapWidth() / 2f;
		float halfHeight = view.getMapHeight() / 2f;
		view.getScroller().bounds.set(halfWidth * (1 - scale), halfHeight * (1 - scale),
				halfWidth * (1 + scale), halfHeight * (1 + scale));
	}

	/**
	 * Switches to a zoom level: the level's scale becomes the lowest allowed one and is applied.
	 */
	public void setZoomScale(float newScale) {
		zoomOutScale = newScale;
		setScale(newScale);
	}

	public interface BaseListener {
	}
}
