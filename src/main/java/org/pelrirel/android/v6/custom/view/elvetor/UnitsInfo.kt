/*
 * A panel for choosing how many units to revive: bindData fills in the underlined maximum, the
 * diamond cost and the revive button's look and handler, and setupCountWatcher wires the count
 * field so each edit is clamped to between 1 and that maximum and the cost is refigured. Both
 * paths share maxCount, calculationInfo and itemUnits, which bindData sets. calculateCost reads
 * the count field that only setupCountWatcher looks up, so until that runs the cost is figured for
 * one unit. startTimer runs a countdown in the timer text and replaces any earlier one.
 */
package org.pelrirel.android.v6.custom.view.elvetor

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.click2.BuyButtonListener
import app.ui.click2.DiamondReviveListener
import app.ui.click2.GreatPersonCheckListener
import app.ui.click2.MaxUnitsClickListener
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.IOButton
import org.pelrirel.android.v6.mvc.entity.elvetor.CalculationInfo
import org.pelrirel.android.v6.mvc.entity.thronehall.army.ThroneHallArmyEntity
import org.pelrirel.android.v6.util.NumberUtils
import ui.countdown.CountdownTimer

class UnitsInfo : ConstraintLayout {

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

    var totalAvailableUnits: TextView? = null
    var unitCountEdit: EditText? = null
    var diamondCostView: TextView? = null
    var reviveButton: IOButton? = null
    /**
     * Upper bound for the count field, taken from bindData's maxUnitCount.
     */
    var maxCount = 0
    var timer: CountdownTimer? = null
    var calculationInfo: CalculationInfo? = null
    /**
     * Per-unit figure from the bound item's garrisonEfficiency, multiplied by the entered count in
     * calculateCost.
     */
    var itemUnits = ZERO_VALUE

    fun bindData(
        infoObject: ThroneHallArmyEntity.ArmyItem,
        maxUnitCount: Int?,
        showDiamonds: Boolean,
        calculationInfo: CalculationInfo?,
        reviveNowEnabled: Boolean,
        clickListener: UnitsActionListener
    ) {
        // Kept so later edits in the count field refigure the cost with the same rates.
        this.calculationInfo = calculationInfo
        itemUnits = infoObject.garrisonEfficiency
        val units = NumberUtils.groupingFormat.format(
            maxUnitCount
        )
        val content = SpannableString(units)
        content.setSpan(UnderlineSpan(), 0, units.length, ZERO_VALUE)
        totalAvailableUnits?.text = content
        maxCount = maxUnitCount!!
        totalAvailableUnits?.setOnClickListener(
            MaxUnitsClickListener(
                this,
                maxUnitCount,
                showDiamonds,
                calculationInfo
            )
        )
        // showDiamonds picks a diamond revive with the cost shown or an item revive with it
        // hidden; in both cases reviveNowEnabled false swaps in the inactive look and handler.
        if (showDiamonds) {
            diamondCostView?.visibility = VISIBLE
            diamondCostView?.text =
                NumberUtils.groupingFormat.format(calculateCost(calculationInfo))
            if (reviveNowEnabled) {
                reviveButton?.background = ContextCompat.getDrawable(
                    context, R.drawable.button_diamonds_selector_small
                )
                reviveButton?.setOnClickListener(
                    DiamondReviveListener(
                        this,
                        clickListener,
                        infoObject,
                        calculationInfo
                    )
                )
            } else setInactiveReviveBtn(clickListener)
        } else {
            diamondCostView?.visibility = GONE
            if (reviveNowEnabled) {
                reviveButton?.background = ContextCompat.getDrawable(context, R.drawable.button_items_selector)
                reviveButton?.setOnClickListener(
                    GreatPersonCheckListener(
                        this,
                        clickListener,
                        ZERO_VALUE,
                        infoObject
                    )
                )
            } else setInactiveReviveBtn(clickListener)
        }
    }

    /**
     * Gives the revive button the inactive drawable and a BuyButtonListener built from ZERO_VALUE
     * and the caller's listener.
     */
    private fun setInactiveReviveBtn(clickListener: UnitsActionListener) {
        reviveButton?.background = ContextCompat.getDrawable(
            context,
            R.drawable.img_button_inactive_small
        )
        reviveButton?.setOnClickListener(
            BuyButtonListener(
                ZERO_VALUE, clickListener
            )
        )
    }

    /**
     * Cost is ceil(itemUnits * count / (optimalIncome / divisor)) * diamondsPriceMultiplier, where
     * count is the field's number, or 1 if the field is empty or not yet looked up, and it is 0
     * with no calculationInfo. For example itemUnits 40, count 3, optimalIncome 100, divisor 2 and
     * multiplier 10 give 120 / 50 = 2.4, rounded up to 3, so 30; toLong then drops any fraction.
     */
    fun calculateCost(calculationInfo: CalculationInfo?): Long {
        var cost = 0.0
        val text = unitCountEdit?.text
        val count = if (text != null && text.length > 0) {
            Integer.parseInt(text.toString())
        } else {
            1
        }
        if (calculationInfo != null) {
            // The product is taken in Long, so a large count times itemUnits does not wrap as an
            // Int.
            val unitsCount = (itemUnits.toLong() * count).toDouble()
            val optimalIncome = calculationInfo.optimalIncome.toDouble()
            val divisor = calculationInfo.optimalIncomeDivisor.toDouble()
            val units = Math.ceil(unitsCount / (optimalIncome / (divisor * 1.0)))
            val multiplier = calculationInfo.diamondsPriceMultiplier.toDouble()
            cost = units * multiplier
        }
        return cost.toLong()
    }

    fun initViews(context: Context) {
        inflate(context, R.layout.elvetor_units_info_layout, this)
        totalAvailableUnits = findViewById(R.id.total_available_units)
        diamondCostView = findViewById(R.id.diamond_cost_tv)
        reviveButton = findViewById(R.id.revive_btn)
    }

    /**
     * Call after inflation. The field is seeded with 1 before the watcher is added, so the seed
     * does not run it, and long-press is turned off on the field.
     */
    fun setupCountWatcher() {
        unitCountEdit = findViewById(R.id.unit_count_edit)
        unitCountEdit?.setText("1")
        unitCountEdit?.isLongClickable = false
        unitCountEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, befo: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val strValue = s.toString()
                // Empty text or a lone minus sign is left for the user to finish, and the cost is
                // not refreshed.
                if (strValue == "" || strValue == "-") return
                // The watcher detaches itself before any setText so that its own corrections do
                // not call it again. For example, with maxCount 5, typing 007 parses to 7. It is
                // rewritten as 7 for the leading zero, then as 5 because it is above the maximum,
                // and the cursor moves to the end.
                val intValue = Integer.parseInt(strValue)
                val startsWithZero = strValue.startsWith("0")
                // First remove listener:
                unitCountEdit?.removeTextChangedListener(this)
                // Check if starts with 0:
                if (startsWithZero && strValue.length > 1) unitCountEdit?.setText(
                    intValue.toString()
                )
                // Check if smaller than min:
                if (intValue < 1) unitCountEdit?.setText("1")
                // Check if larger than max:
                if (intValue > maxCount) unitCountEdit?.setText(maxCount.toString())
                // Set cursor to end:
                val position = unitCountEdit?.text.toString().length
                unitCountEdit?.setSelection(position, position)
                // Add our listener again:
                unitCountEdit?.addTextChangedListener(this)
                //update cost
                diamondCostView?.text = NumberUtils.groupingFormat
                    .format(calculateCost(calculationInfo))
            }
        })
    }

    /**
     * Cancels any timer this panel holds, keeps the new one so a later call can cancel it, then
     * starts it for the given time on the timer text view.
     */
    fun startTimer(time: Long, timer: CountdownTimer) {
        val timerText = findViewById<TextView>(R.id.timer)
        this.timer?.cancel()
        this.timer = timer
        timer.start(CountdownTimer.CountdownTask(time, timerText.id, timerText))
    }

    /**
     * Passed on to the revive button's click handlers; being a View.OnClickListener, it can also
     * take plain clicks.
     */
    interface UnitsActionListener : View.OnClickListener {
        fun onUnitsSelected(unitCount: Int, diamondsCost: String)
        fun onUnitsCleared()
        fun onReviveWithDiamonds()
        fun onReviveWithItems()
        fun onReviveConfirmed(id: Int, count: Int, cost: String)
        fun onReviveCancelled()
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
