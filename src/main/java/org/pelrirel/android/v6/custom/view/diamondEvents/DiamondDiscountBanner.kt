/*
 * Banner view that inflates its layout into itself and keeps references to a percent label, a
 * percent image and a title. setContent shows either the label or the image, plus the title.
 * startCountdown attaches a countdown to a timer label through a caller-supplied CountdownTimer,
 * and keeps that timer so the next call can stop it first.
 */
package org.pelrirel.android.v6.custom.view.diamondEvents

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ui.countdown.CountdownTimer
import org.pelrirel.android.seasons.R

class DiamondDiscountBanner : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private var percentText: TextView? = null
    private var percentImage: ImageView? = null
    private var title: TextView? = null
    private var timer: CountdownTimer? = null

    private fun initViews(context: Context) {
        View.inflate(context, R.layout.diamond_discount_banner_view, this)

        percentText = findViewById(R.id.percent_tv)
        percentImage = findViewById(R.id.percent_img)
        title = findViewById(R.id.title)
    }

    fun startCountdown(time: Long, timer: CountdownTimer) {
        val timerView: TextView = findViewById(R.id.timer_diamond_discount_banner)
        // On the first call the field is null and nothing is stopped; passing the same instance
        // again stops it and then adds a new task to it.
        this.timer?.stop()
        this.timer = timer
        val countdownTask = CountdownTimer.CountdownTask(time, timerView.id, timerView)
        this.timer?.addTask(countdownTask)
    }

    fun setContent(percentToShow: String?, titleToShow: String) {
        // Any non-null string, even an empty one, shows the text and hides the image; only null
        // falls back to the image.
        if (percentToShow != null) {
            percentImage?.visibility = GONE
            percentText?.text = percentToShow
            percentText?.visibility = VISIBLE
        } else {
            percentText?.visibility = GONE
            percentImage?.visibility = VISIBLE
        }
        title?.text = titleToShow
    }
}
