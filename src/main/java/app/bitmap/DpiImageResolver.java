package app.bitmap;

import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.google.android.gms.internal.measurement.b0_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.util.LocaleManager;

import utils.ArrayUtils;

/**
 * Utility for resolving the respective dpi-folder from pools of asset folders.<br>
 * Screen dpi is the starting point from which the pool begins searching for available images.<br>
 * If an image is not found in the current dpi-subfolder, the pool starts looking for a higher dpi folder, if the set is not exhausted.<br>
 * Failing that, it continues below the starting dpi folder till the set is exhausted or an image found.
 */
public final class DpiImageResolver {
	/**
	 * Keys are density values and SparseArray keeps them sorted ascending, so index order runs
	 * from lowest to highest dpi.
	 */
	public static final SparseArray<String> dpiFolders = new SparseArray<>();
	static {
		dpiFolders.put(DisplayMetrics.DENSITY_LOW, "ldpi/");
		dpiFolders.put(DisplayMetrics.DENSITY_MEDIUM, "mdpi/");
		dpiFolders.put(DisplayMetrics.DENSITY_TV, "tvdpi/");
		dpiFolders.put(DisplayMetrics.DENSITY_HIGH, "hdpi/");
		dpiFolders.put(DisplayMetrics.DENSITY_XHIGH, "xhdpi/");
		dpiFolders.put(DisplayMetrics.DENSITY_XXHIGH, "xxhdpi/");
		dpiFolders.put(640, "xxxhdpi/");
	}

	/**
	 * Maps image path pattern and name to its resolved path and dpi, shared by all instances.
	 */
	public static HashMap<String, Pair<String, Integer>> pathCache;

	public final SparseArray<String> dpiFolderNames;

	/**
	 * Stays -1 only when no folder names are configured.
	 */
	public int startIndex = -1;

	/**
	 * @param screenDPI The target dpi.
	 * @param dpiFolderDpis Specified dpi subfolders that the screenDPI needs to look through.
	 */
	public DpiImageResolver(final int screenDPI, final int[] dpiFolderDpis) {
		SparseArray<String> allDpiFolders = dpiFolders;
		// An empty array means every known dpi folder; unknown dpi values in the array are
		// dropped.
		if(dpiFolderDpis.length != 0) {
			allDpiFolders = new SparseArray<>();
			for(int dpi : dpiFolderDpis) {
				String folder = dpiFolders.get(dpi);
				if(folder != null)
					allDpiFolders.put(dpi, folder);
			}
		}

		dpiFolderNames = allDpiFolders;
		if(dpiFolderNames != null && dpiFolderNames.size() != 0) {
			final int sz = dpiFolderNames.size();
			for(int i = 0; i < sz; ++i) {
				// Picks the first folder whose dpi is at least the screen dpi, e.g. screen 400
				// with mdpi, hdpi, xhdpi, xxhdpi gives index 3 (xxhdpi, 480).
				if(screenDPI <= dpiFolderNames.keyAt(i)) {
					startIndex = i;
					break;
				}
			}
			// A screen denser than every folder starts at the highest one.
			if(startIndex == -1)
				startIndex = sz - 1;
		}
	}

	/**
	 * @param folder Internal folder containing a set of dpi subfolders with the respective image.
	 * @param dpiFolderIndex The index of the subfolder to start from.
	 * @param name The image name.
	 * @param forward The direction to continue looping through dpis in the dpiFolders array.
	 * @return The image path and its dpi, or null if no image is found.<br><br>
	 * For each dpi-folder-name subfolder, look for the name image.<br>
	 * Expect the dpi folder to be in the specified dpiFolder set.
	 * If none of the images are found fail and return.
	 * 
	 * @see #dpiFolders
	 */
	public Pair<String, Integer> findImage(String folder, int dpiFolderIndex, String name, final boolean forward) {
		if(pathCache == null)
			pathCache = new HashMap<>();
		Pair<String, Integer> pair = pathCache.get(folder + name);
		if(pair != null)
			return pair;

		// Index equal to size is allowed through here because it marks the turn from the upward to
		// the downward pass.
		if(dpiFolderIndex < 0 || dpiFolderIndex > dpiFolderNames.size()) {
			String nameWithDpiFolder = LocaleManager.format(folder, "'dpi-folder'/", name);
			Log.e(ArrayUtils.getTag(this), "Failed to gather image from: " + nameWithDpiFolder);
			return null;
		}

		// Past the highest dpi folder: switch direction and continue below the start index.
		if(dpiFolderIndex == dpiFolderNames.size())
			return findImage(folder, startIndex - 1, name, false);

		String dpiFolderName = dpiFolderNames.valueAt(dpiFolderIndex);
		int dpi = dpiFolderNames.keyAt(dpiFolderIndex);
		String imagePath = LocaleManager.format(folder, dpiFolderName, name);
		// The first path segment names the asset pack opened for the lookup.
		String subdir = imagePath.split(File.separator)[0];
		InputStream is = null;
		if(pathCache == null)
			pathCache = new HashMap<>();
		pair = pathCache.get(folder + name);
		if(pair == null) {
			try {
				// An asset pack that is not on the device holds no image.
				ZipResourceFile pack = b0_2.f(PelriRelV6App.instance, subdir);
				is = pack != null ? pack.getInputStream(imagePath) : null;
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The stream is opened only to test existence and is closed at once; only a hit is
			// cached, so misses are probed again on each call.
			if(is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				pair = Pair.create(imagePath, dpi);
				if(pathCache == null)
					pathCache = new HashMap<>();
				pathCache.put(folder + name, pair);
			}
		}
		if(pair != null) {
			return pair;
		}

		// Try the next dpi folder in the current direction.
		return findImage(folder, forward ? dpiFolderIndex + 1 : dpiFolderIndex - 1, name, forward);
	}
}
