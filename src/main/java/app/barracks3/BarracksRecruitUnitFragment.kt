/*
 * Drives the screen for recruiting one barracks unit, with a slider that picks how many to hire.
 * initViews binds the views, routes slider changes through a MulticastSliderListener to
 * onValueChanged, and adds a hire button to the footer. It must run before updateContent, because
 * every view field stays null until bound and the null-safe calls would then do nothing.
 * updateContent fills stock, unit stats and slider limits from the model, and onValueChanged
 * recomputes the prices for the chosen amount. A hire click goes through isWithinMaxLimit, then
 * either straight to hireUnits or through showConfirmDialog first, and hireUnits sends the request
 * to the async recruit service.
 */
package app.barracks3

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import barracks.BarracksUpgradeController
import barracks.RecruitUnitTrainingCallback
import animation.BitmapDrawableWrapper
import ui.barracks.BarracksRecruitFragment
import ui.listeners.MulticastClickListener
import ui.listeners.MulticastSliderListener
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.CustomSlider
import org.pelrirel.android.v6.custom.view.SoundButton
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.DialogScreen
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUnitEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked
import org.pelrirel.android.v6.util.BitmapHelper
import org.pelrirel.android.v6.util.LocaleManager
import org.pelrirel.android.v6.util.NumberUtils
import org.pelrirel.android.v6.util.ViewUtils

/**
 * @see BarracksRecruitFragment
 */
@ViewForked(BarracksRecruitFragment::class)
@SuppressLint("ResourceAsColor")
open class BarracksRecruitUnitFragment : BarracksUpgradeBaseFragment<BarracksRecruitUnitEntity, BarracksUpgradeController>(),
    CustomSlider.OnSliderValueChangedListener {

    private var unitVacancies: TextView? = null
    private var unitsPerGroup: TextView? = null
    private var recruitUnitHoursPerGroup: TextView? = null
    private var attackValue: TextView? = null
    private var speedValue: TextView? = null
    private var pillageStrengthValue: TextView? = null
    private var hitPointsValue: TextView? = null
    private var carryingCapacityValue: TextView? = null
    private var upkeepValue: TextView? = null
    private var typeLabel: TextView? = null
    private var description: TextView? = null

    /**
     * The player's current stock, unlike neededWood/neededIron (the cost of one unit) and
     * priceWood/priceIron (that cost times the slider value).
     */
    private var woodAmount: TextView? = null
    private var ironAmount: TextView? = null

    private var unitIcon: ImageButton? = null
    private var unitName: TextView? = null
    final override fun getTitleText(): String = getString(R.string.recruit)
    final override fun handlesBack(): Boolean = false
    private var neededWood: TextView? = null
    private var neededIron: TextView? = null
    private var pricePopulation: TextView? = null
    private var priceWood: TextView? = null
    private var priceIron: TextView? = null
    private var slider: CustomSlider? = null

    /**
     * Shows the available unit count, the same number updateContent passes to the slider as its
     * max value.
     */
    private var rightAlignedTextView: TextView? = null
    private var upkeep: TextView? = null
    @JvmField var hireButton: SoundButton? = null

    /** The screen's root view (the training tutorial watches its layout). */
    fun getRootLayout(): View = requireView()
    final override fun initViews(view: View) {
        unitsPerGroup = view.findViewById(R.id.units_per_group)

        woodAmount = view.findViewById(R.id.woodAmount)
        ironAmount = view.findViewById(R.id.ironAmount)

        unitIcon = view.findViewById(R.id.recruit_unit_icon)
        unitName = view.findViewById(R.id.recruit_unit_name)

        neededWood = view.findViewById(R.id.recruit_unit_needed_wood)
        neededIron = view.findViewById(R.id.recruit_unit_needed_iron)

        pricePopulation = view.findViewById(R.id.recruit_unit_price_population)
        priceWood = view.findViewById(R.id.recruit_unit_price_wood)
        priceIron = view.findViewById(R.id.recruit_unit_price_iron)

        slider = view.findViewById(R.id.recruit_unit_slider)
        // The listener is also stored as the slider's tag under LISTENER_KEY, so code that holds
        // the slider can reach the same multicast listener.
        val multicastSliderListener = MulticastSliderListener(this)
        slider?.setOnSliderValueChangedListener(multicastSliderListener)
        slider?.setTag(R.id.LISTENER_KEY, multicastSliderListener)

        rightAlignedTextView = view.findViewById(R.id.right_aligned_text_view)

        upkeep = view.findViewById(R.id.recruit_unit_upkeep)

        recruitUnitHoursPerGroup = view.findViewById(R.id.recruit_unit_hours_per_group)

        unitVacancies = view.findViewById(R.id.unit_vacancies)

        attackValue = view.findViewById(R.id.recruit_unit_attack_value)
        speedValue = view.findViewById(R.id.recruit_unit_speed_value)
        pillageStrengthValue = view.findViewById(R.id.recruit_unit_pillage_strength_value)
        hitPointsValue = view.findViewById(R.id.recruit_unit_hit_points_value)
        carryingCapacityValue = view.findViewById(R.id.recruit_unit_carrying_capacity_value)
        upkeepValue = view.findViewById(R.id.recruit_unit_upkeep_value)

        typeLabel = view.findViewById(R.id.recruit_unit_type_label)
        description = view.findViewById(R.id.recruit_unit_description)

        // The footer is made visible because the hire button built below is added into it.
        baseViewFooter.visibility = View.VISIBLE

        hireButton = SoundButton(activity)
        hireButton?.apply {
            setText(R.string.barracks_button_hire)
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.CENTER
            this.layoutParams = layoutParams
            // Clicks go through a MulticastClickListener wrapping RecruitClickListener, stored
            // under the same tag key as the slider's listener.
            val multicastClickListener = MulticastClickListener(RecruitClickListener(this@BarracksRecruitUnitFragment))
            setOnClickListener(multicastClickListener)
            setTag(R.id.LISTENER_KEY, multicastClickListener)
        }

        baseViewFooter.addView(hireButton)
    }

    final override fun updateContent() {
        val availableResources = model?.availableResources

        woodAmount?.text = NumberUtils.numberFormat.format(availableResources?.wood)

        ironAmount?.text = NumberUtils.numberFormat.format(availableResources?.iron)

        val unit = model?.unit

        if (unit != null) {
            val id = unit.id
            view?.tag = id
        }

        unit?.run {
            val id1 = unit.id
            val bitmap = BitmapHelper.getUnitBitmap(id1, false)

            unitIcon?.setImageDrawable(BitmapDrawableWrapper(resources, bitmap))
            unitName?.text = name
            neededWood?.text = NumberUtils.numberFormat.format(wood)
            neededIron?.text = NumberUtils.numberFormat.format(iron)
        }

        unit?.run {
            recruitUnitHoursPerGroup?.text = formatTrainingTime(trainingTimePerGroup)

            unitVacancies?.text = NumberUtils.numberFormat.format(model?.availableUnits)

            val unitsPerGroupText = LocaleManager.format(
                getLabel(R.string.recruit_groups_units_number),
                model?.availableTrainings, model?.unitsPerTraining
            )
            unitsPerGroup?.text = unitsPerGroupText

            // Prices are reset to zero before the slider limits are set and its value is
            // reassigned.
            priceWood?.text = "0"
            priceIron?.text = "0"
            pricePopulation?.text = "0"
            this@BarracksRecruitUnitFragment.upkeep?.text = "0"
            val availableUnits = model?.availableUnits ?: 0
            // The max value is the available unit count, while the actual max is the unit's
            // maxToTrain. onValueChanged compares against that same maxToTrain to mark shortages.
            slider?.setMaxValue(availableUnits)
            slider?.setActualMaxValue(maxToTrain)
            rightAlignedTextView?.text = NumberUtils.numberFormat.format(availableUnits)
            // Reassigns the slider's current value to itself after the new limits are set.
            slider?.run {
                value = value
            }
        }
        unit?.run {
            attackValue?.text = NumberUtils.numberFormat.format(attack)
            // Speed and pillage strength are shown with plain toString, not with the grouping
            // number format.
            speedValue?.text = speed.toString()
            pillageStrengthValue?.text = pillageStrength.toString()
            hitPointsValue?.text = NumberUtils.numberFormat.format(hitPoints)
            carryingCapacityValue?.text = NumberUtils.numberFormat.format(carryingCapacity)
            upkeepValue?.text = upkeep.toString()
        }

        unit?.run {
            typeLabel?.text = name
            // Qualified because the unit's own description property would otherwise shadow the
            // field.
            this@BarracksRecruitUnitFragment.description?.text = description
        }
    }

    /**
     * Maps the price type codes 1 to wood, 2 to iron and 3 to population; any other code, or null,
     * gives no view.
     */
    final override fun getPriceView(type: Int?): TextView? = when (type) {
        2 -> priceIron
        1 -> priceWood
        3 -> pricePopulation
        else -> null
    }

    final override fun getLayoutResId(): Int {
        return R.layout.view_barracks_recruit_unit
    }

    /**
     * The check is on the saved bundle, but the key is removed from params. barrack_id falls back
     * to 0 when there is no model, and refresh runs after the params are rewritten.
     */
    override fun onSaveState(bundle: Bundle) {
        super.onSaveState(bundle)
        if (bundle.containsKey("from_barracks_training_view")) {
            params.remove("from_barracks_training_view")
            params.putInt("barrack_id", model?.barracksType ?: 0)
            params.putInt("barrack_type", 1)
            refresh()
        }
    }

    private inner class RecruitClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // amounts spanning more than one group are confirmed first
            if (isWithinMaxLimit()) {
                hireUnits()
            } else {
                showConfirmDialog()
            }
        }
    }

    /**
     * Elvis binds tighter than <=, so this compares (value or 0) with (unitsPerTraining or 0).
     * With 10 units per training, 10 hires at once and 11 asks first. With no model, any positive
     * value needs confirmation.
     */
    fun isWithinMaxLimit() = this.slider?.value ?: 0 <= this.model?.unitsPerTraining ?: 0

    /**
     * Does nothing when the model is null. The penalty count below is computed in integer math and
     * truncated.
     */
    fun showConfirmDialog() {
        var uGroups: Int
        val unitsCount = this.slider?.value ?: 0
        val model = this.model
        model?.let { m ->
            val unitPopulation = m.unit?.population ?: 0
            // Integer math, truncating: e.g. population 2, 50 units, 1000 available population
            // gives 2*50*200/1000 = 20. Zero or missing available population counts 0.
            var groupsCount = (m.availableResources?.population ?: 0).let { available ->
                if (available != 0) unitPopulation * unitsCount * 200 / available else 0 }
            // Adds |penalty| times the number of groups. For example, penalty -3 with 25 units at
            // 10 per training gives ceil(2.5) = 3 groups, adding 9. The apply block runs before
            // the right operand is read, so uGroups is set by the time it is multiplied.
            if (m.additionalHappinessPenalty != 0) {
                groupsCount += Math.abs(m.additionalHappinessPenalty).apply {
                    val b = Math.ceil((unitsCount / (m.unitsPerTraining?.toFloat() ?: 0f)).toDouble())
                    uGroups = b.toInt()
                } * uGroups

            }
            val unitId = m.unit?.id
            // The counted message is used only when the count is positive, barrack_id is not 25,
            // the unit id is not "CT" and the model reports a happiness penalty. Otherwise the
            // generic message is used.
            val msgFormat =
                if (groupsCount > 0
                    && params.getInt("barrack_id") != 25
                    && unitId != "CT"
                    && m.hasHappinessPenalty
                )
                    getLabel(R.string.barracks_recruit_upgrade_multiple_groups_msg)
                        .format(groupsCount)
                else
                    getLabel(R.string.barracks_recruit_upgrade_multiple_groups_msg_2)

            // Confirming calls hireUnits, the same path a click within the limit takes.
            val confirmDialog = DialogFactory
                .createWithMessage(DialogScreen.DialogType.CONFIRMATION, msgFormat) { _, _, _ -> hireUnits() }

            // The dialog shows only when a fragment manager exists. Its dismissal re-enables the
            // layout either way.
            fragmentManager?.let { confirmDialog.show(it, "TAG") }
            confirmDialog.addDismissListener(object : MessageDialog.DismissListener {
                override fun onDismissed(dialog: DialogInterface) {
                    enableLayout()
                }
            })
        }
    }

    /**
     * A positive amount is sent with a bundle carrying barrack_id, and nothing is sent without a
     * controller. Zero shows an error dialog whose dismissal re-enables the layout.
     */
    fun hireUnits() {
        val unitId = model?.unit?.id
        val value = slider?.value ?: 0
        val barracksId = model?.barracksType ?: 0

        if (value > 0) {
            this.controller?.let { controller ->
                val bundle = Bundle().apply {
                    this.putInt("barrack_id", barracksId)
                }

                val listener = controller.listener
                AsyncServiceFactory
                    .getRecruitService(RecruitUnitTrainingCallback(bundle, listener, model, controller))
                    .hire(barracksId, unitId, value)
            }
        } else {
            val errorMessageDialog = DialogFactory.createError(
                getLabel(R.string.barracks_hire_error_message)
            ).apply {
                addDismissListener(DialogCloseCallback())
            }
            fragmentManager?.let { errorMessageDialog.show(it, "ErrorMessage") }
        }
    }

    /**
     * Recomputes every price from the per-unit cost. For example, wood 120 at value 5 gives 600.
     * Wood and iron are multiplied as Double and rounded.
     */
    override fun onValueChanged(value: Int) {
        val unit = model?.unit
        unit?.run {
            val price = Math.round(wood.toDouble() * value)
            priceWood?.text = NumberUtils.numberFormat.format(price)
            // The default colour is restored on every change, so red marking from an earlier max
            // selection is cleared.
            ViewUtils.setTextColorRes(resources, priceWood, R.color.TextColorInDefaultBackground)
            val ironPrice = Math.round(iron.toDouble() * value)
            priceIron?.text = NumberUtils.numberFormat.format(ironPrice)
            ViewUtils.setTextColorRes(resources, priceIron, R.color.TextColorInDefaultBackground)
            val populationPrice: Int = population * value
            pricePopulation?.text = NumberUtils.numberFormat.format(populationPrice.toLong())
            ViewUtils.setTextColorRes(
                resources,
                pricePopulation,
                R.color.TextColorInDefaultBackground
            )
            val upkeepPrice = Math.round(upkeep * value)
            this@BarracksRecruitUnitFragment.upkeep?.text = NumberUtils.numberFormat.format(upkeepPrice)
            ViewUtils.setTextColorRes(resources, this@BarracksRecruitUnitFragment.upkeep, R.color.TextColorInDefaultBackground)

            // Shortages turn red only when the slider sits exactly at maxToTrain and the unit
            // lacks resources.
            if (value == maxToTrain && !unit.isSufficientResources) {
                markTextViewsRed(unit.insufficientResourceTypes)
            }

            // The label switches to move-and-hire once the value exceeds what the province alone
            // can provide.
            hireButton?.setText(
                if (value > unit.maxFromProvince) R.string.barracks_button_move_and_hire
                else R.string.barracks_button_hire
            )
        }
    }

    /**
     * Re-enables the layout when the error dialog from hireUnits closes.
     */
    private inner class DialogCloseCallback : MessageDialog.DismissListener {
        override fun onDismissed(dialog: DialogInterface) {
            enableLayout()
        }
    }
}
