/*
 * The ImageView counterpart of the frame loader. When told of a recycle, it decodes
 * img_default_bgr, sets it as the image drawable, and registers itself on the new drawable.
 */
package org.pelrirel.android.v6.mvc.view

import android.widget.ImageView
import java.lang.ref.WeakReference
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.util.BitmapHelper
import animation.BitmapDrawableWrapper
import animation.BitmapDrawableWrapper.BitmapLoadCallback

/**
 * @see BitmapDrawableWrapper
 */
class DefaultBackgroundLoader(private val fragmentRef: WeakReference<AbstractView<*, *>>,
                              private val viewRef: WeakReference<ImageView>) : BitmapLoadCallback {
    override fun onBitmapRecycled() {
        val fragment = fragmentRef.get()
        val view = viewRef.get()
        // Nothing happens if either weak ref has been cleared or the fragment is no longer added.
        if (view != null && fragment != null && fragment.isAdded) {
            val resources = fragment.resources
            if (resources != null) {
                // This passes 2 as the last decode argument where the frame loader passes 0, and
                // it has no IllegalStateException catch around the reload.
                val bitmap = BitmapHelper.decodeResourceCached(resources, R.drawable.img_default_bgr, false, 0, 2)
                val drawable = BitmapDrawableWrapper(bitmap)
                drawable.callback = WeakReference(this)
                view.setImageDrawable(drawable)
            }
        }
    }
}
