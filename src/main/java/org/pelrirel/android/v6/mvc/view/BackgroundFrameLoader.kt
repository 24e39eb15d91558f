/*
 * Restores a view's framed background after its bitmap is recycled. When BitmapDrawableWrapper
 * reports a recycle, it decodes img_bgr_frame again, wraps it, and sets it as the view background.
 */
package org.pelrirel.android.v6.mvc.view

import android.view.View
import java.lang.ref.WeakReference
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.util.BitmapHelper
import animation.BitmapDrawableWrapper
import animation.BitmapDrawableWrapper.BitmapLoadCallback

/**
 * @see BitmapDrawableWrapper
 */
class BackgroundFrameLoader(private val fragmentRef: WeakReference<AbstractView<*, *>>,
                            private val viewRef: WeakReference<View>) : BitmapLoadCallback {
    override fun onBitmapRecycled() {
        try {
            val fragment = fragmentRef.get()
            val view = viewRef.get()
            // The weak refs stop this callback from holding the fragment or view in memory. The
            // isAdded check skips reading resources once the fragment is detached.
            if (view != null && fragment != null && fragment.isAdded) {
                val resources = fragment.resources
                if (resources != null) {
                    val bitmap = BitmapHelper.decodeResourceCached(resources, R.drawable.img_bgr_frame, false, 0, 0)
                    val drawable = BitmapDrawableWrapper(bitmap)
                    // Registering this loader on the new drawable lets a later recycle of that
                    // drawable reload the frame in the same way.
                    drawable.callback = WeakReference(this)
                    view.background = drawable
                }
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException thrown while reloading is printed and otherwise ignored, so
            // the view keeps whatever background it had.
            e.printStackTrace()
        }
    }
}
