/*
 * Draws the wrapped bitmap only while it exists and is not recycled. Otherwise it draws nothing
 * and tells the weakly held callback, so the owner can load a new image.
 */
package animation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

public final class BitmapDrawableWrapper extends BitmapDrawable {
    public WeakReference<BitmapLoadCallback> callback;

    public interface BitmapLoadCallback {
        void onBitmapRecycled();
    }

    public BitmapDrawableWrapper(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    public final void draw(Canvas canvas) {
        Bitmap bitmap = getBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            super.draw(canvas);
            return;
        }
        // A null reference or a cleared referent means nothing is notified, and the drawable does
        // not keep the callback's owner alive.
        WeakReference<BitmapLoadCallback> weakReference = this.callback;
        if (weakReference != null && weakReference.get() != null) {
            this.callback.get().onBitmapRecycled();
        }
    }

    public BitmapDrawableWrapper(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }
}
