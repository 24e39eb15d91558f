/*
 * A ConstraintLayout that inflates a banner layout into itself when it is built and keeps
 * references to one image view and two text views. Callers then fill those views through
 * setBannerData.
 */
package org.pelrirel.android.v6.custom.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.image.URLImageView

class BannerWithTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {

    var bannerImage: URLImageView? = null
    var titleText: TextView? = null
    var subtitleText: TextView? = null

    init {
        inflateViews(context)
    }

    /**
     * The layout is attached to this view, so the lookups search its new children. An id missing
     * from the layout leaves its field null, and the safe calls in setBannerData then skip that
     * view.
     */
    fun inflateViews(context: Context) {
        val rootView =
            inflate(context, R.layout.banner_with_text_view, this)
        bannerImage = rootView.findViewById(R.id.banner)
        titleText = rootView.findViewById(R.id.text1)
        subtitleText = rootView.findViewById(R.id.text2)
    }

    /**
     * A null title or subtitle is handed to the TextView as is, which leaves that line empty.
     */
    fun setBannerData(imageUrl: String, title: String?, subtitleTxt: String?) {
        bannerImage?.loadImage(-1, -1, imageUrl)
        titleText?.text = title
        subtitleText?.text = subtitleTxt
    }
}
