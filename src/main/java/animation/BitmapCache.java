package animation;

import android.graphics.Bitmap;

/**
 * put may receive a null bitmap, since LoadTarget.onBitmapFailed passes one.
 */
public interface BitmapCache {
    public abstract void put(String key, Bitmap bitmap);

    public abstract void remove(String key);
}
