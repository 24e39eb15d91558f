/*
 * Loads, caches and composes game bitmaps from expansion archives and app resources. Most decoders
 * request ALPHA_8, can downsample, and share one lazily created BitmapPool. Cached results are
 * stored in the pool under a string key. When the pool offers reusable bitmaps, a bounds-only
 * first pass sizes the request so the real decode can write into a pooled bitmap through inBitmap.
 * Out-of-memory errors empty the pool and request garbage collection, then either retry at a
 * doubled sample size up to 8 or hand back a 1x1 placeholder so callers still get a live bitmap.
 * Cached getters drop recycled entries and load them again.
 */
package org.pelrirel.android.v6.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.google.android.gms.internal.measurement.b0_2;

import android.support.v4.media.SharedHelpers;

import app.bitmap.BitmapLoader;
import app.render.BitmapPool;
import util.StringUtils;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;

public final class BitmapHelper {
    /** The shared bitmap cache, made on first use; its size is in KB, an eighth of the heap. */
    public static BitmapPool bitmapPool;

    /**
     * The size argument is maxMemory in KB divided by 8, e.g. a 256 MB heap gives 32768.
     */
    public static BitmapPool getBitmapPool() {
        if (bitmapPool == null) {
            bitmapPool = new BitmapPool((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
        }
        return bitmapPool;
    }

    /**
     * How short the heap is: 0 while under half of it is in use, 1 under five eighths, 2 under
     * three quarters, 3 above. Above 1 the pool recycles evicted bitmaps instead of keeping them.
     */
    public static int getMemoryLevel() {
        Runtime runtime = Runtime.getRuntime();
        // totalMemory minus freeMemory is the heap now in use; e.g. 96 MB used with a 128 MB
        // maximum gives 0.75, which fails the 0.75 test and yields level 3.
        double used = (double) (runtime.totalMemory() - runtime.freeMemory()) / runtime.maxMemory();
        return used < 0.5 ? 0 : used < 0.625 ? 1 : used < 0.75 ? 2 : 3;
    }

    /** Empties the shared cache; evicted bitmaps are kept for reuse or recycled. */
    public static void releaseMemory() {
        if (bitmapPool != null) {
            bitmapPool.clearBitmaps();
        }
    }

    /**
     * The last path segment, with ".png" and ".jpg" removed, is looked up as a drawable name, e.g.
     * "units/x/img_a.png" becomes "img_a". getIdentifier returns 0 when no such drawable exists,
     * and the result is then null. With inJustDecodeBounds set, the decode also returns null but
     * fills outWidth and outHeight.
     */
    public static Bitmap decodeNamedResource(String[] partedPath, BitmapFactory.Options options) {
        Resources res = PelriRelV6App.instance.getResources();
        int resId = res.getIdentifier(partedPath[partedPath.length - 1].replace(".png", "").replace(".jpg", ""),
            "drawable", PelriRelV6App.instance.getPackageName());
        return resId > 0 ? BitmapFactory.decodeResource(res, resId, options) : null;
    }

    /**
     * mutate() is called first so the color filter lands on this drawable's own state instead of
     * the state shared with other drawables from the same resource.
     */
    public static void applyGrayscale(Drawable drawable) {
        drawable.mutate().setColorFilter(new ColorMatrixColorFilter(SharedHelpers.saturationMatrix(0f)));
    }

    /**
     * Decodes a path whose first segment names an expansion archive, reading the entry from that
     * archive or else from a drawable with the same file name. targetDensity above 0 scales from
     * that density to the screen density, and downscale applies getDensitySampleSize. Returns null
     * when neither source has the image, a 1x1 placeholder after out-of-memory or illegal-argument
     * failures, and otherwise the decoded bitmap.
     */
    public static Bitmap decodeImage(String fileName, int targetDensity, BitmapPool pool, boolean downscale)
        throws IOException {
        InputStream inputStream = null;
        Bitmap bitmap;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ALPHA_8;
            int sampleSize = downscale ? getDensitySampleSize() : 1;
            options.inSampleSize = sampleSize;
            // Files ending in map_bgr.png are decoded with a sample size of at least 2, even when
            // downscale is off.
            if (fileName.endsWith("map_bgr.png") && options.inSampleSize == 1) {
                options.inSampleSize = 2;
            }
            if (targetDensity > 0) {
                options.inDensity = targetDensity;
                options.inTargetDensity = ScreenUtils.getDensityDpi();
            }

            // The path is split on the platform separator. Its first segment is passed to b0_2.f
            // together with the app, and the full path is the entry name read from the returned
            // archive.
            String[] partedPath = fileName.split(File.separator);
            String expansion = partedPath[0];

            ZipResourceFile expFile = b0_2.f(PelriRelV6App.instance, expansion);

            // reuse is decided on the sample size before the map background adjustment
            if (pool != null && sampleSize == 1 && pool.hasReusable()) {
                // The bounds-only pass fills outWidth and outHeight without allocating pixels, so
                // reuseBitmap can choose a pool bitmap that fits.
                options.inJustDecodeBounds = true;
                if (expFile != null) {
                    inputStream = expFile.getInputStream(fileName);
                }
                if (inputStream == null) {
                    decodeNamedResource(partedPath, options);
                    // Both dimensions still at 0 means neither the archive nor a drawable held the
                    // image, so null is returned before any pixel decode.
                    if (options.outHeight == 0 && options.outWidth == 0) {
                        Log.e(BitmapHelper.class.getSimpleName(), "Failed to get " + "input stream for '" + fileName + "'");
                        return null;
                    }
                } else {
                    BitmapFactory.decodeStream(inputStream, null, options);
                    // The bounds pass has consumed this stream, so it is closed here and a new one
                    // is opened below.
                    inputStream.close();
                }
                Bitmap bmp = pool.reuseBitmap(options);
                if (bmp != null) {
                    // The full decode then writes into this pool bitmap instead of allocating a
                    // new one; BitmapFactory throws IllegalArgumentException if it can't, which
                    // lands in the catch below.
                    options.inBitmap = bmp;
                }
            }

            options.inJustDecodeBounds = false;
            if (expFile != null) {
                inputStream = expFile.getInputStream(fileName);
            }
            if (inputStream == null) {
                Bitmap result = decodeNamedResource(partedPath, options);
                if (result == null) {
                    Log.e(BitmapHelper.class.getSimpleName(), "Failed to get " + "input stream for '" + fileName + "'");
                    // For the great_people expansion, a missing image with at least four path
                    // segments falls back to the empty portrait drawable. This happens when the
                    // text after the first underscore of the fourth segment, up to any next
                    // underscore, parses to a number above 30; otherwise null is returned.
                    if (expansion.equals("great_people")) {
                        if (result == null && partedPath.length >= 4) {
                            String fileNumberStr = partedPath[3].split("_")[1];
                            if (Integer.parseInt(fileNumberStr) > 30) {
                                result = BitmapFactory.decodeResource(PelriRelV6App.instance.getResources(),
                                    R.drawable.img_empty_portrait);
                            }
                        }
                    }
                }
                return result;
            }

            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
        } catch (OutOfMemoryError e) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            releaseMemory();
            System.gc();
            e.printStackTrace();
            // avoids crashes after invalid bitmap check
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
        } catch (IllegalArgumentException e) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            e.printStackTrace();
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
        }

        return bitmap;
    }

    /**
     * Returns the pool entry for fileName. On a miss it decodes at full sample size with pool
     * reuse and caches any non-null result. A recycled entry is removed and the lookup repeats, so
     * the returned bitmap is never a recycled one; null means the image was found nowhere.
     */
    @Nullable
    public static Bitmap getCachedBitmap(int density, String fileName) {
        Bitmap bitmap = getBitmapPool().get(fileName);
        if (bitmap == null) {
            try {
                bitmap = decodeImage(fileName, density, getBitmapPool(), false);
                if (bitmap != null) {
                    getBitmapPool().put(fileName, bitmap);
                }
            } catch (IOException e) {
                Log.e(BitmapHelper.class.getSimpleName(), "Could not decode drawable", e);
            }
        }
        if (bitmap != null && bitmap.isRecycled()) {
            getBitmapPool().remove(fileName);
            return getCachedBitmap(density, fileName);
        }
        return bitmap;
    }

    /**
     * Decodes a raw resource without caching. On OutOfMemoryError the sample size doubles and the
     * call repeats: starting from 1 the tries are 1, 2, 4 and 8, and a failure at 8 returns a 1x1
     * placeholder. A sample size of 0 or below is treated as 1, so its first retry uses 2.
     */
    public static Bitmap decodeRawResource(Resources res, int resId, int sampleSize) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            inputStream = res.openRawResource(resId);
            if (inputStream == null) {
                return null;
            }
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ALPHA_8;
            options.inDither = false;
            // Values of 1 or below keep BitmapFactory's default, which decodes at full size.
            if (sampleSize > 1) {
                options.inSampleSize = sampleSize;
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            try {
                inputStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } catch (OutOfMemoryError e) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            releaseMemory();
            System.gc();
            e.printStackTrace();
            // exponentially try with increase the samplesize
            if (sampleSize < 8) {
                // if the sample size is already smaller than one-we return at least one
                if (sampleSize < 1) {
                    sampleSize = 1;
                }
                bitmap = decodeRawResource(res, resId, sampleSize * 2);
            } else {
                // Avoids crashes after invalid bitmap check creates an almost single pixel for which the check will
                // fail because the bitmap is alive and valid (if it's not valid after this we're really screwed)
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            }
        } catch (IllegalStateException | IllegalArgumentException e) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            e.printStackTrace();
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
        }

        return bitmap;
    }

    /**
     * Ids 42 to 44 share the image of 41, and 266 uses that of 216. The small variant is scaled to
     * 93% with filtering, e.g. 200x100 becomes 186x93, and falls back to a 1x1 placeholder when
     * loading fails. The full variant returns BitmapLoader's result unchanged.
     */
    public static Bitmap getDevelopmentImage(int id, boolean small) {
        if (42 <= id && id <= 44) {
            id = 41;
        }
        String imageName = String.valueOf(id == 266 ? 216 : id);

        if (small) {
            Bitmap bmp = BitmapLoader.loadBitmap(imageName, "developments/%simg_%s.jpg", false);
            return bmp != null ?
                Bitmap.createScaledBitmap(bmp, (int) (bmp.getWidth() * 0.93f), (int) (bmp.getHeight() * 0.93f), true) :
                Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
        } else {
            return BitmapLoader.loadBitmap(imageName, "developments/%simg_%s.jpg", false);
        }
    }

    /**
     * Drops everything from the first dot and looks the rest up as a drawable, e.g. "icon.png"
     * gives "icon"; 0 means not found. The name must contain a dot, since indexOf returns -1
     * otherwise and substring throws.
     */
    public static int getResourceId(Context context, String drawable) {
        drawable = drawable.substring(0, drawable.indexOf('.'));

        return context.getResources().getIdentifier(drawable, "drawable", context.getPackageName());
    }

    /**
     * Builds the path of an image in the global_map folder through LocaleManager.format.
     */
    public static String getGlobalMapImage(String name) {
        return LocaleManager.format("global_map/%s", name);
    }

    /**
     * Decodes the named expansion image as if authored at 320 dpi, scales it to the screen density
     * and bypasses the pool. A failed read leaves the bitmap null, and a null context gives the
     * drawable no Resources.
     */
    public static BitmapDrawable getBitmapDrawable(Context context, String name) {
        Bitmap bitmap = null;
        try {
            bitmap = decodeImage(name, 320, null, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new BitmapDrawable(context != null ? context.getResources() : null, bitmap);
    }

    /**
     * The condition reduces to baseDensity >= 320. For example, 480 gives 1, while 240 or 160
     * gives 2, which halves width and height.
     */
    public static int getDensitySampleSize() {
        int baseDensity = PelriRelV6App.instance.getResources().getDisplayMetrics().densityDpi;

        if (baseDensity >= 240 && (baseDensity < 240 || baseDensity >= 320)) {
            return 1;
        }

        return 2;
    }

    /**
     * isGetUp picks the "skill_"-prefixed file pattern; otherwise the caption goes into the
     * pattern without that prefix.
     */
    public static BitmapDrawable getSkillDrawable(Context context, String caption, boolean isGetUp) {
        Bitmap bitmap = isGetUp ?
            BitmapLoader.loadBitmap(caption, "great_people_skills/%sskill_%s.jpg", false) :
            BitmapLoader.loadBitmap(caption, "great_people_skills/%s%s.jpg", false);

        return new BitmapDrawable(context == null ? null : context.getResources(), bitmap);
    }

    /**
     * With onlyPortrait the unit icon comes straight from BitmapLoader. Otherwise a composite of
     * the type's background and the icon is built once and cached under the unit code with a
     * "_bgr" suffix, and a recycled cache entry is removed and rebuilt.
     */
    @SuppressLint("DefaultLocale")
    public static Bitmap getUnitBitmap(String unitId, boolean onlyPortrait) {
        String unitCode = unitId.toLowerCase();
        boolean shouldReturnFull = !onlyPortrait;
        if (shouldReturnFull) {
            String key_bgr_final = StringUtils.appendSuffix(unitCode, "_bgr");
            String bgrOrigin;
            Bitmap bitmap = getBitmapPool().get(key_bgr_final);

            if (bitmap == null) {
                // Unit types outside these four throw IllegalArgumentException.
                switch (Unit.fromCode(unitCode).getType()) {
                    case LIGHT:
                        bgrOrigin = "common";
                        break;
                    case ELITE:
                        bgrOrigin = "elite";
                        break;
                    case HEAVY:
                        bgrOrigin = "heavy";
                        break;
                    case HEROIC:
                        bgrOrigin = "heroic";
                        break;
                    default:
                        throw new IllegalArgumentException("Wrong unit name!");
                }
                Bitmap bgr = BitmapLoader.loadBitmap(bgrOrigin, "units/%sbgr_%s.png", true);
                Bitmap icon = BitmapLoader.loadBitmap(unitCode, "units/%simg_i%s.png", false);
                // If one part fails to load, the other is cached and returned on its own. If both
                // fail, nothing is cached and null is returned.
                if (bgr == null) {
                    bitmap = icon;
                } else if (icon == null) {
                    bitmap = bgr;
                } else {
                    // The canvas takes the larger width and height and centers each layer,
                    // background under icon. For example, a 100x80 background and a 60x90 icon
                    // give 100x90, with the background at (0,5) and the icon at (20,0).
                    int width = bgr.getWidth() > icon.getWidth() ? bgr.getWidth() : icon.getWidth();
                    int height = bgr.getHeight() > icon.getHeight() ? bgr.getHeight() : icon.getHeight();

                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawBitmap(bgr, width / 2 - bgr.getWidth() / 2, height / 2 - bgr.getHeight() / 2, null);
                    canvas.drawBitmap(icon, width / 2 - icon.getWidth() / 2, height / 2 - icon.getHeight() / 2, null);
                }
                if (bitmap != null) {
                    getBitmapPool().put(key_bgr_final, bitmap);
                }
            } else if (bitmap.isRecycled()) {
                getBitmapPool().remove(key_bgr_final);
                // !shouldReturnFull equals onlyPortrait, which is false on this path, so the retry
                // rebuilds the composite.
                return getUnitBitmap(unitId, !shouldReturnFull);
            }
            return bitmap;
        } else {
            return BitmapLoader.loadBitmap(unitCode, "units/%simg_i%s.png", false);
        }
    }

    /**
     * Pool-backed decode of the drawable named by fileName up to its first dot, cached under the
     * full fileName. It uses the same out-of-memory ladder as decodeRawResource and reloads a
     * recycled entry at the caller's sample size.
     */
    public static Bitmap loadRawBitmap(Context context, String fileName, int sampleSize) {
        BitmapPool bitmapPool = getBitmapPool();
        Bitmap bitmap = bitmapPool.get(fileName);
        if (bitmap == null) {
            InputStream inputStream = null;
            try {
                int resId = getResourceId(context, fileName);
                // A missing id is only logged, and openRawResource is still called with it.
                if (resId <= 0) {
                    Log.d("TESTA", "IMAGE MISSING: " + fileName);
                }
                Resources res = context.getResources();
                inputStream = res.openRawResource(resId);

                if (inputStream != null) {
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ALPHA_8;
                    options.inDither = true;
                    if (sampleSize > 1) {
                        options.inSampleSize = sampleSize;
                    }
                    // read only the bounds first to find a reusable bitmap in the pool
                    if (sampleSize <= 1 && bitmapPool.hasReusable()) {
                        options.inJustDecodeBounds = true;
                        // The bounds pass runs at sample size 1, so its dimensions match the
                        // full-size decode that follows.
                        options.inSampleSize = 1;
                        BitmapFactory.decodeStream(inputStream, null, options);
                        try {
                            inputStream.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                        Bitmap reusable = bitmapPool.reuseBitmap(options);
                        if (reusable != null) {
                            options.inBitmap = reusable;
                        }
                    } else {
                        // With no bounds pass, the first stream was opened only to check the
                        // resource and is closed unused.
                        try {
                            inputStream.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }

                    options.inJustDecodeBounds = false;
                    // The resource is reopened because the first stream has been closed.
                    inputStream = res.openRawResource(resId);
                    if (inputStream != null) {
                        bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                        try {
                            inputStream.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                // 1x1 placeholders set in the catch blocks below never reach this put.
                if (bitmap != null) {
                    bitmapPool.put(fileName, bitmap);
                }
            } catch (OutOfMemoryError e) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                releaseMemory();
                System.gc();
                e.printStackTrace();
                // exponentially try with increase the samplesize
                if (sampleSize < 8) {
                    // if the sample size is already smaller than one-we return at least one
                    if (sampleSize < 1) {
                        sampleSize = 1;
                    }
                    bitmap = loadRawBitmap(context, fileName, sampleSize * 2);
                } else {
                    // Avoids crashes after invalid bitmap check
                    // creates an almost single pixel for which
                    // the check will fail because the bitmap is
                    // alive and valid (if it's not valid after
                    // this we're really screwed)
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
                }
            } catch (IllegalStateException | IllegalArgumentException e) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                e.printStackTrace();
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            }
        }
        // A recycled pool entry is dropped and loaded again with the same sample size.
        if (bitmap != null && bitmap.isRecycled()) {
            bitmapPool.remove(fileName);
            return loadRawBitmap(context, fileName, sampleSize);
        }
        return bitmap;
    }

    /**
     * Works like loadRawBitmap but is addressed by resource id and uses the id as cache key. One
     * cached entry therefore serves every combination of needsScaling, density and sampleSize.
     * With needsScaling the decode scales from density to the display density, e.g. 160 to 480
     * triples each side.
     */
    public static Bitmap decodeResourceCached(Resources res, int resId, boolean needsScaling, int density,
                                              int sampleSize) {
        BitmapPool bitmapPool = getBitmapPool();
        String key = String.valueOf(resId);
        Bitmap bitmap = bitmapPool.get(key);
        if (bitmap == null) {
            InputStream inputStream = null;
            try {
                inputStream = res.openRawResource(resId);

                if (inputStream != null) {
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ALPHA_8;
                    options.inDither = true;
                    if (sampleSize > 1) {
                        options.inSampleSize = sampleSize;
                    }
                    if (needsScaling) {
                        options.inScaled = true;
                        options.inDensity = density;
                        options.inTargetDensity = res.getDisplayMetrics().densityDpi;
                    }
                    // read only the bounds first to find a reusable bitmap in the pool
                    if (sampleSize <= 1 && bitmapPool.hasReusable()) {
                        options.inJustDecodeBounds = true;
                        options.inSampleSize = 1;
                        BitmapFactory.decodeStream(inputStream, null, options);
                        try {
                            inputStream.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                        Bitmap reusable = bitmapPool.reuseBitmap(options);
                        if (reusable != null) {
                            options.inBitmap = reusable;
                        }
                    } else {
                        try {
                            inputStream.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    // A second stream is opened because the first one was closed, either after the
                    // bounds pass or unused.
                    options.inJustDecodeBounds = false;
                    inputStream = res.openRawResource(resId);
                    if (inputStream != null) {
                        bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                        try {
                            inputStream.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                if (bitmap != null) {
                    bitmapPool.put(key, bitmap);
                }
            } catch (OutOfMemoryError e) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                releaseMemory();
                System.gc();
                e.printStackTrace();
                // exponentially try with increase the samplesize
                if (sampleSize < 8) {
                    // if the sample size is already smaller than one-we return at least one
                    if (sampleSize < 1) {
                        sampleSize = 1;
                    }
                    bitmap = decodeResourceCached(res, resId, needsScaling, density, sampleSize * 2);
                } else {
                    // Avoids crashes after invalid bitmap check
                    // creates an almost single pixel for which
                    // the check will fail because the bitmap is
                    // alive and valid (if it's not valid after
                    // this we're really screwed)
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
                }
            } catch (IllegalArgumentException e) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                e.printStackTrace();
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            }
        }
        if (bitmap != null && bitmap.isRecycled()) {
            bitmapPool.remove(key);
            return decodeResourceCached(res, resId, needsScaling, density, sampleSize);
        }
        return bitmap;
    }

    /**
     * A null skillName selects the numbered "skill_" pattern with skillId; otherwise the name goes
     * into the plain pattern. A null activity leaves the drawable without Resources.
     */
    public static void setSkillBackground(int skillId, String skillName, ImageView target, FragmentActivity activity) {
        Bitmap bitmap;
        if (skillName == null) {
            bitmap = BitmapLoader.loadBitmap(String.valueOf(skillId), "great_people_skills/%sskill_%s.jpg", false);
        } else {
            bitmap = BitmapLoader.loadBitmap(skillName, "great_people_skills/%s%s.jpg", false);
        }
        target.setBackground(new BitmapDrawable(activity == null ? null : activity.getResources(), bitmap));
    }
}
