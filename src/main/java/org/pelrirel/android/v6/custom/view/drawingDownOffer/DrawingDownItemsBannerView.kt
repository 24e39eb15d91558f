/*
 * Banner that lists offer items under an optional tinted header, appending one of two layouts into
 * its items container. In simple mode each item gets its own SingleItemBannerView with the item
 * bound and a description that is cut and made clickable when long. Otherwise all items go into
 * one MultipleItemsBannerView row of SimpleImperialItemView entries, each forwarding clicks to the
 * supplied listener through LevelSortClickListener. Construction inflates the layout first, so
 * bindItems only needs a built view.
 */
package org.pelrirel.android.v6.custom.view.drawingDownOffer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import android.graphics.drawable.GradientDrawable
import app.caves.LevelSortClickListener
import app.caves.NameSortClickListener
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter

class DrawingDownItemsBannerView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    private var bannerTitle: TextView? = null
    private var itemsContainer: LinearLayout? = null

    private fun initViews(context: Context) {
        View.inflate(context, R.layout.drawing_down_items_banner_view, this)

        bannerTitle = findViewById(R.id.banner_title)
        itemsContainer = findViewById(R.id.items_container)
    }

    fun bindItems(
        header: String?,
        items: Array<out ImperialItem?>,
        itemInfoListener: ItemsAdapter.OnItemActionListener,
        simpleView: Boolean
    ) {
        if (header != null) {
            bannerTitle?.text = header
            // The title background must be a GradientDrawable or the cast throws; the item banner
            // color is blended over it with SRC_ATOP, so the drawable keeps its shape and only its
            // color changes.
            val color = ContextCompat.getColor(context, R.color.itemsBannerColor)
            (bannerTitle?.background as GradientDrawable).colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    color,
                    BlendModeCompat.SRC_ATOP
                )
            bannerTitle?.visibility = VISIBLE
        } else {
            bannerTitle?.visibility = GONE
        }

        // itemsContainer is never cleared here, so each call appends after whatever earlier calls
        // added.
        if (simpleView) {
            items.forEach { imperialItem ->
                val itemBanner = SingleItemBannerView(context)
                if (imperialItem != null) {
                    itemBanner.itemView?.bindItem(imperialItem, false)

                    // Long descriptions are shortened and become clickable
                    val description =
                        if (imperialItem.description.length > 100) {
                            itemBanner.description?.setOnClickListener(
                                NameSortClickListener(
                                    2,
                                    itemInfoListener,
                                    imperialItem
                                )
                            )
                            // For example, a 150-character description becomes its first 100
                            // characters plus "..." (103 characters), while one of exactly 100
                            // characters is kept whole and gets no click listener.
                            imperialItem.description.subSequence(
                                0,
                                100
                            ).toString() + "..."
                        } else imperialItem.description
                    itemBanner.description?.text = description
                }

                // A null item still adds a SingleItemBannerView, left as its layout defines it.
                itemsContainer?.addView(itemBanner)
            }
        } else {
            val banner = MultipleItemsBannerView(context)
            val container = banner.itemsContainer
            container?.removeAllViews()

            items.forEachIndexed { index, imperialItem ->
                val itemView = SimpleImperialItemView(context)
                // The divider shows on every entry but the last: with 3 items, indices 0 and 1 get
                // true and index 2 gets false; null entries are passed on and bindItem leaves them
                // unbound.
                itemView.bindItem(imperialItem, index <= items.size - 2)

                itemView.setOnClickListener(
                    LevelSortClickListener(
                        3,
                        itemInfoListener,
                        imperialItem
                    )
                )
                container?.addView(itemView)
            }

            itemsContainer?.addView(banner)
        }
    }
}
