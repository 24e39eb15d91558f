/*
 * A header with an image, an optional participant count, an optional countdown and an optional
 * wave label with its number, all filled in by setHeaderData. Each optional part is shown or
 * hidden according to whether its argument is present. A countdown starts only for a positive time
 * with a timer given, after the previously held timer is cancelled. setHeader is the image-only
 * form.
 */
package org.pelrirel.android.v6.custom.view.nomads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.util.NumberUtils
import ui.countdown.CountdownTimer

class HeaderView : ConstraintLayout {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initViews(context)
    }
    
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        initViews(context)
    }

    var headerImage: ImageView? = null
    var participantsCount: TextView? = null
    /**
     * Holds the timer_text view that shows the wave label, which is a different view from the
     * timer view the countdown writes to.
     */
    var timerText: TextView? = null
    var timer: CountdownTimer? = null

    fun initViews(context: Context) {
        inflate(context, R.layout.custom_header_view, this)
        headerImage = findViewById(R.id.header_img)
        participantsCount = findViewById(R.id.participants_count)
        timerText = findViewById(R.id.timer_text)
    }

    fun setHeaderData(
        imgSrc: Int,
        participants: Int?,
        timerWave: String?,
        number: Int?
        , timeSeconds: Long, timerObj: CountdownTimer?
    ) {
        headerImage?.setImageResource(imgSrc)
        // Set participants count:
        val participantsLayout = findViewById<LinearLayout>(R.id.participants_layout)
        // A null or negative count makes the row INVISIBLE, so it keeps its space, while the timer
        // and wave parts below use GONE.
        if (participants != null && participants >= 0) {
            participantsLayout.visibility = View.VISIBLE
            participantsCount?.text = NumberUtils.groupingFormat.format(participants)
        } else {
            participantsLayout.visibility = View.INVISIBLE
        }
        // Set timer:
        if (timeSeconds > 0 && timerObj != null) {
            val timerText = findViewById<TextView>(R.id.timer)
            timer?.cancel()
            if (timeSeconds > 0) {
                timerText.visibility = View.VISIBLE
                timer = timerObj
                timerObj.start(CountdownTimer.CountdownTask(timeSeconds, timerText.id, timerText))
            } else {
                timerText.visibility = View.GONE
            }
        }
        val timerLayout = findViewById<LinearLayout>(R.id.timer_layout)
        val waveLayout = findViewById<LinearLayout>(R.id.wave_layout)
        // timerWave decides whether the wave label and the timer layout show, and number then
        // decides the wave number row, so a number without timerWave stays hidden.
        if (timerWave != null) {
            timerText?.visibility = View.VISIBLE
            timerLayout?.visibility = View.VISIBLE
            if (number != null) {
                waveLayout.visibility = View.VISIBLE
                val textView = findViewById<TextView>(R.id.wave_number)
                textView.text = NumberUtils.groupingFormat.format(number)
            } else {
                waveLayout.visibility = View.GONE
            }
            timerText?.text = timerWave
        } else {
            timerText?.visibility = View.GONE
            waveLayout.visibility = View.GONE
            timerLayout?.visibility = View.GONE
        }
    }

    fun setHeader(imgSrc: Int) {
        // Passes nulls and 0, so the participants row becomes invisible, no countdown starts and
        // the wave and timer layouts are hidden.
        setHeaderData(imgSrc, null, null, null, 0, null)
    }
}
