/*
 * Converts between dp and pixels and reads display properties. The density dpi, the screen height
 * and the tablet flag are cached in static fields after their first successful read.
 */
package org.pelrirel.android.v6.util;

import android.content.res.Configuration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.fragment.app.FragmentActivity;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;

public final class ScreenUtils {

	/**
	 * Once filled, these caches are never cleared. Later configuration changes do not change them,
	 * and the screen height stays the one read from the first activity.
	 */
	public static Integer densityDpiCache;
	public static Integer screenHeightCache;
	public static Boolean isTabletCache;

	public static float pxToDp(float px, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		return px / metrics.density;
	}

	public static int dpToPx(float dp, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Adding 0.5 rounds positive results to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
		// 0.5, truncated to 5.
		return (int) ((dp * metrics.density) + 0.5f);
	}

	/**
	 * Up to 160 dpi gives bucket 1 and up to 240 dpi gives bucket 2. Anything higher gives 3, as
	 * does having no app instance.
	 */
	public static int getDensityBucket() {
		if (PelriRelV6App.instance != null) {
			int dpi = PelriRelV6App.instance.getResources().getDisplayMetrics().densityDpi;
			if (dpi <= DisplayMetrics.DENSITY_DEFAULT) {
				return 1;
			} else if (dpi > DisplayMetrics.DENSITY_DEFAULT && dpi <= DisplayMetrics.DENSITY_HIGH) {
				return 2;
			} else {
				return 3;
			}
		} else {
			return 3;
		}
	}

	public static int getDensityDpi() {
		if (densityDpiCache == null) {
			if (PelriRelV6App.instance != null) {
				densityDpiCache = PelriRelV6App.instance.getResources()
						.getDisplayMetrics().densityDpi;
			} else {
				// The fallback is not cached, so a later call retries once the app instance
				// exists.
				return DisplayMetrics.DENSITY_DEFAULT;
			}
		}
		return densityDpiCache;
	}

	@SuppressLint("NewApi")
	public static int getScreenHeight(FragmentActivity activity) {
		if (screenHeightCache == null) {
			if (activity != null) {
				Display display = activity.getWindowManager()
						.getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				screenHeightCache = size.y;
			} else {
				// A null activity returns 0 without caching, so the next call can still fill the
				// cache.
				return 0;
			}
		}
		return screenHeightCache;
	}

	@SuppressLint("NewApi")
	public static int getScreenWidth(FragmentActivity activity) {
		if (activity != null) {
			Display display = activity.getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			return size.x;
		}
		return 0;
	}

	public static boolean isTablet(Context context) {
		if (isTabletCache == null) {
			// The first context passed fixes the value for the rest of the process, read from the
			// isTablet boolean resource.
			isTabletCache = context.getResources().getBoolean(R.bool.isTablet);
		}
		return isTabletCache;
	}

	/** The screen-layout size class: 1 small, 2 normal, 3 large, 4 xlarge. */
	public static int getScreenSize() {
		return PelriRelV6App.instance.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
	}
}
