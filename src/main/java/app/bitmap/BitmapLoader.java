/*
 * Loads a bitmap by name from a folder of dpi subfolders. The shared resolver picks the image path
 * and its dpi, and an optional bitmap pool keyed by that path serves or stores the decoded bitmap.
 * Failures are logged and give null. A recycled bitmap found through the cache is evicted and
 * loaded again.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;

import org.pelrirel.android.v6.util.ScreenUtils;

public final class BitmapLoader {
	/**
	 * The four densities sort by key as 160, 240, 320 and 480. The search starts at the first of
	 * these that is at or above the screen dpi. For example, a 320 dpi screen starts at index 2
	 * (xhdpi), while a 560 dpi screen matches none and starts at the last index, 3.
	 */
	public static final DpiImageResolver loader =  new DpiImageResolver(ScreenUtils.getDensityDpi(), new int[] {DisplayMetrics.DENSITY_MEDIUM, DisplayMetrics.DENSITY_HIGH, DisplayMetrics.DENSITY_XHIGH, DisplayMetrics.DENSITY_XXHIGH});

	public static Bitmap loadBitmap(String imageName, String folder, boolean useCache) {
		Bitmap bitmap = null;
		Pair<String, Integer> imagePathDpi = null;
		// With forward set, the search climbs to higher dpi folders first and only then goes below
		// the start.
		imagePathDpi = loader.findImage(folder, loader.startIndex, imageName, true);
		if(imagePathDpi != null) {
			String imagePath = imagePathDpi.first;
			int dpi = imagePathDpi.second;
			if(useCache)
				bitmap = org.pelrirel.android.v6.util.BitmapHelper.getBitmapPool().get(imagePath);
			if(bitmap == null) {
				try {
					// The dpi passed is the one of the folder where the image was found, not the
					// screen dpi.
					bitmap = org.pelrirel.android.v6.util.BitmapHelper.decodeImage(imagePath, dpi, null, false);
					if(bitmap != null && useCache) {
						org.pelrirel.android.v6.util.BitmapHelper.getBitmapPool().put(imagePath, bitmap);
					}
				} catch (IOException |IllegalStateException  e) {
					e.printStackTrace();
				}
			}
			if(bitmap == null) {
				Log.e(BitmapLoader.class.getSimpleName(), "Failed to construct a bitmap from path: " + imagePath);
			} else if(bitmap.isRecycled()) {
				// The bitmap is already recycled, so we remove it from the cache, then try again.
				if(useCache) {
					org.pelrirel.android.v6.util.BitmapHelper.getBitmapPool().remove(imagePath);
					// The pool entry is gone, so this call misses the cache and decodes the same
					// resolved path afresh.
					bitmap = loadBitmap(imageName, folder, useCache);
				}
			}
		}
		return bitmap;
	}

}
