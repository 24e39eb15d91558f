/*
 * Passes puts and removes on to a delegate BitmapCache and keeps Picasso targets in a concurrent
 * map keyed by cache key. Each LoadTarget holds one key and a weak reference to a cache, and turns
 * Picasso callbacks into cache calls. A load puts the bitmap, a failure puts null, and
 * prepare-load removes the key. When that cache is this class, put also drops the key's target
 * from the map.
 */
package animation;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public final class TrackingBitmapCache implements BitmapCache {
    public final ConcurrentHashMap<String, LoadTarget> targets = new ConcurrentHashMap<>();
    public final BitmapCache delegate;

    public static final class LoadTarget implements Target {
        public final String key;
        /**
         * The reference is weak, so a pending load does not keep the cache alive; once it is
         * collected, every callback does nothing.
         */
        public final WeakReference<BitmapCache> cacheReference;

        public LoadTarget(String key, BitmapCache bitmapCache) {
            this.key = key;
            this.cacheReference = new WeakReference<>(bitmapCache);
        }

        @Override
        public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            WeakReference<BitmapCache> weakReference = this.cacheReference;
            if (weakReference != null && weakReference.get() != null) {
                this.cacheReference.get().put(this.key, bitmap);
            }
        }

        @Override
        public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
            WeakReference<BitmapCache> weakReference = this.cacheReference;
            if (weakReference != null && weakReference.get() != null) {
                // A failure still calls put, so the key leaves targets just as on success.
                this.cacheReference.get().put(this.key, null);
            }
        }

        @Override
        public final void onPrepareLoad(Drawable placeHolderDrawable) {
            WeakReference<BitmapCache> weakReference = this.cacheReference;
            if (weakReference != null && weakReference.get() != null) {
                this.cacheReference.get().remove(this.key);
            }
        }
    }

    public TrackingBitmapCache(BitmapCache bitmapCache) {
        this.delegate = bitmapCache;
    }

    @Override
    public final void put(String key, Bitmap bitmap) {
        BitmapCache bitmapCache = this.delegate;
        if (bitmapCache != null) {
            bitmapCache.put(key, bitmap);
        }
        // This runs even when delegate is null. remove() leaves targets alone, so a load that has
        // only started preparing stays tracked.
        this.targets.remove(key);
    }

    @Override
    public final void remove(String key) {
        BitmapCache bitmapCache = this.delegate;
        if (bitmapCache != null) {
            bitmapCache.remove(key);
        }
    }
}
