/*
 * Offer banner that inflates one shared layout and restyles it per DrawingDownBannerType in
 * bindBanner. DIAMONDS, ALLIANCE_PREMIUM and PREMIUM each pick which corner title shows, tint its
 * background, set the banner image, shift the info text block with new margins, and fill and
 * outline the text lines. DIAMONDS also switches between a timed and an untimed look. Each branch
 * sets only some properties, so a view rebound from one type to another keeps whatever the earlier
 * bind left on the rest, such as text1's size.
 */
package org.pelrirel.android.v6.custom.view.drawingDownOffer

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import kotlin.math.roundToInt
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.OutlineTextView
import org.pelrirel.android.v6.util.LocaleManager
import org.pelrirel.android.v6.util.ScreenUtils

class SimpleDrawingDownBannerView : ConstraintLayout {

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

    private var leftTitle: TextView? = null
    private var rightTitle: TextView? = null
    private var bannerImage: ImageView? = null
    private var infoTextLayout: ConstraintLayout? = null
    private var text1: OutlineTextView? = null
    private var text2: OutlineTextView? = null
    private var timeLayout: LinearLayout? = null

    /**
     * Default outline thickness shared by the normal-size text: 7 on tablets or 15 otherwise,
     * converted through ScreenUtils.pxToDp and rounded to a whole number for setOutline.
     */
    private val outlineWidth =
        ScreenUtils.pxToDp(if (ScreenUtils.isTablet(context)) 7.0f else 15.0f, context).roundToInt()

    private fun initViews(context: Context) {
        View.inflate(context, R.layout.drawing_down_banner_view, this)

        leftTitle = findViewById(R.id.banner_left_title)
        rightTitle = findViewById(R.id.banner_right_title)

        bannerImage = findViewById(R.id.banner_image)

        infoTextLayout = findViewById(R.id.info_text_layout)
        text1 = findViewById(R.id.text1)
        text2 = findViewById(R.id.text2)

        timeLayout = findViewById(R.id.time_layout)
    }

    fun bindBanner(
        type: DrawingDownBannerType,
        bannerTitle: String,
        info: String?,
        info2: String?,
        time: String?
    ) {
        // INCOME and ITEMS reach the last branch, which touches no child, so for them the banner
        // keeps its inflated or previously bound state.
        when (type) {
            DrawingDownBannerType.DIAMONDS -> {

                leftTitle?.text = bannerTitle

                // The left title's background must be a GradientDrawable or the cast throws;
                // SRC_ATOP recolors it while keeping its shape, and the same color is reused below
                // for the text outlines.
                val color = ContextCompat.getColor(context, R.color.diamondBannerColor)
                (leftTitle?.background as GradientDrawable).colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        color,
                        BlendModeCompat.SRC_ATOP
                    )

                leftTitle?.visibility = VISIBLE
                rightTitle?.visibility = GONE

                bannerImage?.setImageResource(R.drawable.diamond_banner)

                // The cast resolves to ConstraintLayout.LayoutParams, so infoTextLayout must be
                // laid out by a ConstraintLayout; only left and top are set, and right and bottom
                // are zeroed.
                val layoutParams = infoTextLayout?.layoutParams as LayoutParams
                layoutParams.setMargins(
                    resources.getDimensionPixelSize(R.dimen.dp65),
                    resources.getDimensionPixelSize(R.dimen.dp7),
                    0,
                    0
                )
                // Assigning the params back is what makes the view apply the new margins, since
                // editing the object alone does not request a new layout pass.
                infoTextLayout?.layoutParams = layoutParams

                text1?.text = info
                text2?.visibility = GONE

                val diamondImg: ImageView? = findViewById(R.id.diamond_img)

                // With a time, the banner shows the countdown row and a 30-sized text1 with the
                // default outline, and hides the diamond image; without one, it shows the image,
                // hides the row and uses a 40-sized text1.
                if (time != null) {
                    val timedDiamondsTime: TextView? = findViewById(R.id.timed_diamonds_time)

                    if (LocaleManager.rtl) timedDiamondsTime?.gravity = Gravity.END
                    else timedDiamondsTime?.gravity = Gravity.START

                    timedDiamondsTime?.text = time

                    timeLayout?.visibility = VISIBLE

                    text1?.textSize = 30f
                    text1?.setOutline(outlineWidth, color)
                    diamondImg?.visibility = GONE
                } else {
                    text1?.textSize = 40f

                    // The larger text gets a thicker outline: 12 on tablets or 20 otherwise,
                    // through the same pxToDp conversion as outlineWidth.
                    text1?.setOutline(
                        ScreenUtils.pxToDp(
                            if (ScreenUtils.isTablet(context)) 12.0f else 20.0f, context
                        ).roundToInt(), color
                    )
                    diamondImg?.visibility = VISIBLE
                    timeLayout?.visibility = GONE
                }
            }

            // Same structure as DIAMONDS but with its own color and image, both text lines shown
            // and no time row; text1's size is not set here.
            DrawingDownBannerType.ALLIANCE_PREMIUM -> {
                leftTitle?.text = bannerTitle

                val color = ContextCompat.getColor(context, R.color.lorleZoBannerColor)
                (leftTitle?.background as GradientDrawable).colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        color,
                        BlendModeCompat.SRC_ATOP
                    )

                leftTitle?.visibility = VISIBLE
                rightTitle?.visibility = GONE
                timeLayout?.visibility = GONE

                bannerImage?.setImageResource(R.drawable.alliance_premium_banner)

                // A wider dp115 left inset than the dp65 used by DIAMONDS and PREMIUM.
                val layoutParams = infoTextLayout?.layoutParams as LayoutParams
                layoutParams.setMargins(
                    resources.getDimensionPixelSize(R.dimen.dp115),
                    resources.getDimensionPixelSize(R.dimen.dp7),
                    0,
                    0
                )
                infoTextLayout?.layoutParams = layoutParams

                text1?.setOutline(outlineWidth, color)
                text1?.text = info
                text2?.text = info2
                text2?.setOutline(outlineWidth, color)
                text2?.visibility = VISIBLE
            }

            // Uses the right corner title instead of the left one, so the left title is hidden and
            // the cast below needs the right title's background to be a GradientDrawable.
            DrawingDownBannerType.PREMIUM -> {
                rightTitle?.text = bannerTitle

                val color = ContextCompat.getColor(context, R.color.premiumBannerColor)
                (rightTitle?.background as GradientDrawable).colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        color,
                        BlendModeCompat.SRC_ATOP
                    )

                rightTitle?.visibility = VISIBLE
                leftTitle?.visibility = GONE
                timeLayout?.visibility = GONE

                bannerImage?.setImageResource(R.drawable.premium_banner)

                val layoutParams = infoTextLayout?.layoutParams as LayoutParams
                layoutParams.setMargins(
                    resources.getDimensionPixelSize(R.dimen.dp65),
                    resources.getDimensionPixelSize(R.dimen.dp7),
                    0,
                    0
                )
                infoTextLayout?.layoutParams = layoutParams

                text1?.setOutline(outlineWidth, color)
                text1?.text = info
                text2?.text = info2
                text2?.setOutline(outlineWidth, color)
                text2?.visibility = VISIBLE
            }

            // These types set up nothing here
            DrawingDownBannerType.INCOME, DrawingDownBannerType.ITEMS -> Unit
        }
    }
}
