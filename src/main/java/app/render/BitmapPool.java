/*
 * Caches decoded bitmaps by string key in an LruCache whose size counts kilobytes. It keeps a
 * soft-reference set of bitmaps that left the cache so later BitmapFactory decodes can reuse their
 * memory. entryRemoved decides whether an outgoing bitmap is recycled or added to that set,
 * reuseBitmap takes a fitting one back out, and clearBitmaps empties both the cache and the set.
 */
package app.render;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.collection.LruCache;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.pelrirel.android.v6.util.BitmapHelper;

public final class BitmapPool extends LruCache<String, Bitmap> {

	public final Set<SoftReference<Bitmap>> bitmapRefs;

	public BitmapPool(int maxSize) {
		super(maxSize);
		// The synchronized set guards single calls such as add, but iterating it still needs a
		// synchronized block on the set itself, as the loops below do.
		bitmapRefs = Collections.synchronizedSet(new HashSet<SoftReference<Bitmap>>());
	}

	public final void clearBitmaps() {
		evictAll();
		if (hasReusable()) {
			synchronized (bitmapRefs) {
				for (SoftReference<Bitmap> ref : bitmapRefs) {
					Bitmap b = ref.get();
					if (b != null) {
						b.recycle();
					}
				}
				bitmapRefs.clear();
			}
		}
	}

	// Returns a pooled mutable bitmap big enough for the decoded size, or null.
	public final Bitmap reuseBitmap(BitmapFactory.Options options) {
		Bitmap result = null;
		if (hasReusable()) {
			synchronized (bitmapRefs) {
				for (Iterator<SoftReference<Bitmap>> it = bitmapRefs.iterator(); it.hasNext(); ) {
					Bitmap b = it.next().get();
					if (b == null || !b.isMutable() || b.isRecycled()) {
						it.remove();
					} else {
						// The size needed is that of the subsampled decode, for example 400 by 300
						// with inSampleSize 2 gives 200 times 150, or 30000 pixels, which is
						// 120000 bytes at 4 bytes per pixel.
						int pixels = (options.outWidth / options.inSampleSize) *
								(options.outHeight / options.inSampleSize);
						// Bytes per pixel come from the candidate bitmap's own config, and any
						// config not listed counts as 1.
						Bitmap.Config config = b.getConfig();
						final int bytesPerPixel;
						if (config == Bitmap.Config.ARGB_8888) {
							bytesPerPixel = 4;
						} else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
							bytesPerPixel = 2;
						} else if (config == Bitmap.Config.ALPHA_8) {
							bytesPerPixel = 1;
						} else {
							bytesPerPixel = 1;
						}
						int bytes = pixels * bytesPerPixel;
						if (bytes <= b.getAllocationByteCount()) {
							result = b;
							it.remove();
							break;
						}
					}
				}
			}
		}
		return result;
	}

	public final boolean hasReusable() {
		return bitmapRefs != null && !bitmapRefs.isEmpty();
	}

	// Evicted bitmaps are kept for reuse at memory level 1 or lower, otherwise recycled.
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public final void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
		// LruCache calls this on eviction and also when put or remove replaces or drops an entry,
		// so every bitmap leaving the cache passes through here.
		if (oldValue.isRecycled() || (BitmapHelper.getMemoryLevel() > 1)) {
			if (!oldValue.isRecycled()) {
				oldValue.recycle();
			}
		} else {
			bitmapRefs.add(new SoftReference<>(oldValue));
		}
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	@Override
	public final int sizeOf(String key, Bitmap value) {
		// Sizes are counted in kilobytes, so maxSize must be given in kilobytes too; a 200 by 150
		// ARGB_8888 bitmap of 120000 bytes counts as 117.
		return value.getByteCount() / 1024;
	}
}
