/*
 * Screen for upgrading units from one or two source groups into a target unit. initViews binds the
 * views, adds an upgrade button to the footer and registers the fragment as the slider's listener.
 * updateContent fills in resources, icons, per-unit prices and slider limits from the model.
 * onValueChanged then recomputes total wood, iron, upkeep and the button label as the slider
 * moves. The first source group is used up first: currentCount holds its maxAvailable, and slider
 * values above it are charged at the second group's prices. upgradeUnits starts the async upgrade
 * for the barracks and the target unit.
 */
package app.barracks3

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import barracks.BarracksFormationController
import barracks.BarracksTrainingsCallback
import barracks.BarracksUnitTrainingCallback
import animation.BitmapDrawableWrapper
import ui.barracks.BarracksUpgradeFragment
import java.io.Serializable
import kotlin.math.roundToInt
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.CustomSlider
import org.pelrirel.android.v6.custom.view.SoundButton
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeUnitEntity
import org.pelrirel.android.v6.mvc.entity.barracks.SourceUnitsItem
import org.pelrirel.android.v6.mvc.entity.barracks.UpgradeParam
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked
import org.pelrirel.android.v6.mvc.service.barracks.BarracksTrainingsAsyncService
import org.pelrirel.android.v6.mvc.service.barracks.BarracksUpgradeAsyncService
import org.pelrirel.android.v6.util.BitmapHelper
import org.pelrirel.android.v6.util.NumberUtils
import org.pelrirel.android.v6.util.UnitsType
import org.pelrirel.android.v6.util.ViewUtils

@ViewForked(BarracksUpgradeFragment::class)
open class BarracksUpgradeUnitFragment :
        BarracksUpgradeBaseFragment<BarracksUpgradeUnitEntity, BarracksFormationController>(),
        CustomSlider.OnSliderValueChangedListener {

    var hoursPerGroupView: TextView? = null
    var woodAmountView: TextView? = null
    var ironAmountView: TextView? = null

    var sourceUnit1Icon: ImageButton? = null
    var sourceUnit2Icon: ImageButton? = null
    var targetUnitIcon: ImageButton? = null

    var unitAvailableView: TextView? = null
    var priceWoodView: TextView? = null
    var priceIronView: TextView? = null
    var totalPriceWoodView: TextView? = null
    var totalPriceIronView: TextView? = null
    var upkeepView: TextView? = null

    var slider: CustomSlider? = null
    var rightAlignedTextView: TextView? = null

    var upgradeButton: SoundButton? = null
    /**
     * True when the upgrade lists anything other than exactly one source group. updateContent sets
     * it, and onValueChanged reads it to decide whether the per-unit price texts must switch
     * between groups.
     */
    var multipleGroups: Boolean = false
    /**
     * Units available from the first source group. onValueChanged treats slider values above this
     * as coming from the second group.
     */
    var currentCount: Int = 0
    /**
     * The highest value the slider can actually reach, taken from the upgrade's maxToUpgrade. It
     * is 0 when there is no upgrade data.
     */
    var maxCount: Int = 0

    override fun handlesBack(): Boolean {
        return false
    }

    /**
     * params must be non-null when the training-view flag is present, because the !! below throws
     * otherwise.
     */
    override fun onSaveState(bundle: Bundle) {
        super.onSaveState(bundle)
        if (bundle.containsKey("from_barracks_training_view")) {
            params!!.putBoolean("from_barracks_training_view", true)
            refresh()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.view_barracks_upgrade_unit
    }

    /**
     * Must run before updateContent and onValueChanged, which only write to the views found here.
     * Each view is written with ?., so a missing id leaves that view untouched instead of
     * throwing.
     */
    override fun initViews(view: View) {
        woodAmountView = view.findViewById(R.id.woodAmount)
        ironAmountView = view.findViewById(R.id.ironAmount)

        sourceUnit1Icon = view.findViewById(R.id.upgrade_source_unit_1_icon)
        sourceUnit2Icon = view.findViewById(R.id.upgrade_source_unit_2_icon)
        targetUnitIcon = view.findViewById(R.id.upgrade_target_unit_icon)

        unitAvailableView = view.findViewById(R.id.upgrade_unit_available)
        priceWoodView = view.findViewById(R.id.upgrade_unit_price_wood)
        priceIronView = view.findViewById(R.id.upgrade_unit_price_iron)
        totalPriceWoodView = view.findViewById(R.id.upgrade_unit_total_price_wood)
        totalPriceIronView = view.findViewById(R.id.upgrade_unit_total_price_iron)

        upkeepView = view.findViewById(R.id.upgrade_unit_upkeep)

        slider = view.findViewById(R.id.upgrade_unit_slider)
        slider?.setOnSliderValueChangedListener(this)
        rightAlignedTextView = view.findViewById(R.id.right_aligned_text_view)

        hoursPerGroupView = view.findViewById(R.id.upgrade_unit_hours_per_group)

        // The upgrade button is built in code and added to the footer. Its click goes to
        // UpgradeClickListener, which checks the slider value before anything reaches
        // upgradeUnits.
        baseViewFooter.visibility = View.VISIBLE
        upgradeButton = SoundButton(activity).apply {
            setText(R.string.barracks_button_upgrade)
        }

        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply {
                gravity = Gravity.CENTER
            }
        upgradeButton?.layoutParams = params
        upgradeButton?.setOnClickListener(UpgradeClickListener(this))
        baseViewFooter.addView(upgradeButton)
    }

    override fun updateContent() {
        val modelTmp = model

        // Resource totals are shown only when the model has them; otherwise the old text stays.
        val playerResources = modelTmp?.availableResources
        if (playerResources != null) {
            var value: Long = playerResources.getWood()
            val format = NumberUtils.groupingFormat
            var formatted = format.format(value)
            woodAmountView?.text = formatted

            value = playerResources.getIron()
            formatted = format.format(value)
            ironAmountView?.text = formatted
        }

        val data = model?.upgrade
        if (data != null) {
            val sourceUnits = data.sourceUnits

            // A non-null source list needs at least one entry, since get(0) throws on an empty
            // list.
            val firstUnit = sourceUnits?.get(0)
            sourceUnit1Icon?.setImageDrawable(
                    BitmapDrawableWrapper(
                            resources, BitmapHelper.getUnitBitmap(
                            (firstUnit?.id), false
                    )
                    )
            )

            // Only a size of exactly one hides the second icon. Any other size, including a null
            // list counted as 0, shows it and sets multipleGroups.
            if ((sourceUnits?.size ?: 0) == 1) {
                multipleGroups = false
                sourceUnit2Icon?.visibility = View.GONE
            } else {
                multipleGroups = true
                sourceUnit2Icon?.visibility = View.VISIBLE
                val secondUnit = sourceUnits?.get(1)
                sourceUnit2Icon?.setImageDrawable(
                        BitmapDrawableWrapper(
                                resources, BitmapHelper.getUnitBitmap(
                                (secondUnit?.id), false
                        )
                        )
                )
            }
        }

        val id = data?.id ?: ""
        targetUnitIcon?.setImageDrawable(
                BitmapDrawableWrapper(
                        resources, BitmapHelper.getUnitBitmap(
                        id, false
                )
                )
        )

        if (data != null) {
            maxCount = data.maxToUpgrade

            val sourceUnits = data.sourceUnits

            val firstUnit = sourceUnits?.get(0)
            currentCount = firstUnit?.maxAvailable ?: 0

            // Sums maxAvailable over all groups. Example: groups with 3 and 5 available show 8. If
            // the sum is 0, the label falls back to maxToUpgrade.
            var unitsAvailableCount = 0
            sourceUnits?.forEach { item ->
                unitsAvailableCount += item.maxAvailable
            }

            if (unitsAvailableCount == 0) {
                unitsAvailableCount = maxCount
            }

            val format = NumberUtils.groupingFormat
            val formattedNumberAvailable = format.format(unitsAvailableCount)
            unitAvailableView?.text = formattedNumberAvailable

            updatePriceTexts(firstUnit)
        }

        // Totals and upkeep start at 0 for new data, until onValueChanged writes them.
        totalPriceWoodView?.setText("0")
        totalPriceIronView?.setText("0")
        upkeepView?.setText("0")

        // The slider's maxValue spans the model's maxUnits, and its actualMaxValue is
        // maxToUpgrade. The right-hand label shows maxUnits.
        val maxUnits = model?.maxUnits ?: 0
        slider?.setMaxValue(maxUnits)
        maxCount = data?.maxToUpgrade ?: 0
        slider?.setActualMaxValue(maxCount)
        val format = NumberUtils.groupingFormat
        val formattedMax = format.format(maxUnits)
        rightAlignedTextView?.text = formattedMax

        // The slider's own value is reassigned only after both maxima have been updated.
        slider?.let {
            val value: Int = it.value
            it.value = value
        }

        // Missing data gives 0 hours, which formatTrainingTime shows as 0 minutes.
        val trainingTimePerGroup = data?.trainingTimePerGroup ?: 0.0f
        hoursPerGroupView?.text = formatTrainingTime(trainingTimePerGroup)

        // Only when params carry the to-training key and a controller exists, all trainings are
        // loaded. The callback receives the same params and the controller's listener.
        if (params != null && params!!.containsKey("BARRACKS_UPGRADE_UNIT_VIEW_TO_TRAINING")) {
            controller?.let { localController ->
                val service = AsyncServiceFactory.createAsyncService(
                        BarracksTrainingsAsyncService::class.java,
                        BarracksTrainingsCallback(params, localController.listener)
                )
                (service as BarracksTrainingsAsyncService).load(UnitsType.ALL.value)
            }
        }
    }

    /**
     * Maps resource types from markTextViewsRed to views: 1 is total wood and 2 is total iron. Any
     * other value, or null, gives null.
     */
    override fun getPriceView(index: Int?): TextView? {
        var view: TextView? = null
        when (index) {
            1 -> view = totalPriceWoodView
            2 -> view = totalPriceIronView
        }
        return view
    }

    override fun getTitleText(): String {
        return getString(R.string.barracks_upgrade)
    }

    /**
     * Shows one group's per-unit wood and iron costs. A null item leaves both texts unchanged.
     */
    fun updatePriceTexts(item: SourceUnitsItem?) {
        if (item != null) {
            var value: Long = item.wood
            val format = NumberUtils.groupingFormat
            var formatted = format.format(value)
            priceWoodView?.text = formatted
            value = item.iron
            formatted = format.format(value)
            priceIronView?.text = formatted
        }
    }

    /**
     * Called by UpgradeClickListener and UpgradeConfirmListener. It sends a single UpgradeParam
     * with the target unit id and the count, and passes the barracks type both to the service and
     * in a bundle under barrack_id. Nothing happens if the model or controller is null.
     */
    fun upgradeUnits(value: Int) {
        model?.let { localModel ->
            val barracksId = localModel.barracksType
            val unitId = localModel.upgrade?.id
            val upgradeParams = arrayOf(UpgradeParam(unitId, value))
            controller?.let { localController ->
                val params = Bundle().apply {
                    putInt("barrack_id", barracksId)
                }
                val service =
                        AsyncServiceFactory.createAsyncService(
                                BarracksUpgradeAsyncService::class.java,
                                BarracksUnitTrainingCallback(
                                        params, localController.listener,
                                        localModel, localController
                                )
                        )
                (service as BarracksUpgradeAsyncService).upgrade(barracksId, upgradeParams)
            }
        }
    }

    /**
     * Reprices everything for the new slider value and recolors the totals and relabels the button
     * against the upgrade's limits.
     */
    @SuppressLint("ResourceAsColor")
    override fun onValueChanged(value: Int) {
        val data = model?.upgrade
        if (data != null) {
            val sourceUnits = data.sourceUnits
            // Multiple groups
            if (multipleGroups) {
                // A value past currentCount shows the second group's per-unit prices; otherwise
                // the first group's are shown.
                val item = if (value > currentCount)
                    sourceUnits?.get(1)
                else
                    sourceUnits?.get(0)
                updatePriceTexts(item)
            }

            if (sourceUnits != null) {
                // Two-group pricing: the first currentCount units cost the first group's rate and
                // the rest the second's. Example: currentCount 10, value 15, wood 100 and 150
                // gives 10*100 + 5*150 = 1750.
                if (value > currentCount && sourceUnits.size > 1) {
                    val difference: Int = value - currentCount

                    // Calculate wood cost 2 groups
                    val wood = LongArray(sourceUnits.size)
                    for (index in sourceUnits.indices) {
                        wood[index] = sourceUnits[index].wood
                    }
                    // Int times Long, so each product is computed as a Long.
                    val priceWood: Long = (currentCount * wood[0]) +
                            (difference * wood[1])
                    totalPriceWoodView?.text = NumberUtils.groupingFormat.format(priceWood)

                    // Calculate iron cost 2 groups
                    val iron = LongArray(sourceUnits.size)
                    for (index in sourceUnits.indices) {
                        iron[index] = sourceUnits[index].iron
                    }
                    val priceIron: Long = (currentCount * iron[0]) +
                            (difference * iron[1])
                    totalPriceIronView?.text = NumberUtils.groupingFormat.format(priceIron)
                } else {
                    // One-group pricing, used when value is at most currentCount or there is only
                    // one group. Example: 7 units at 120 wood costs 840.
                    val firstUnit = sourceUnits[0]
                    // Calculate wood cost 1 group
                    val wood = firstUnit.wood
                    val priceWood = wood * value
                    totalPriceWoodView?.text = NumberUtils.groupingFormat.format(priceWood)
                    // Calculate iron cost 1 group
                    val iron = firstUnit.iron
                    val priceIron = iron * value
                    totalPriceIronView?.text = NumberUtils.groupingFormat.format(priceIron)
                }
            }

            val upgradeTmp = model?.upgrade
            if (upgradeTmp != null) {
                val upkeep: Double = upgradeTmp.getUpkeep()
                // Upkeep scales with the count and ties round up. Example: 3 units at 1.5 gives
                // 4.5, shown as 5.
                val totalUpkeep = value.toDouble() * upkeep
                val roundedValue: Int = totalUpkeep.roundToInt()
                val formattedTotalUpkeep: String = NumberUtils.groupingFormat.format(roundedValue)

                upkeepView?.text = formattedTotalUpkeep
            }

            val sizeAvailable: Int = data.maxToUpgrade
            // Red is applied only at exactly maxToUpgrade with insufficient resources. Below it
            // both totals return to the default color. At the maximum with enough resources, the
            // colors are left as they were.
            if (value == sizeAvailable && !data.isSufficientResources) {
                markTextViewsRed(data.insufficientResourceTypes)
            } else if (value < sizeAvailable) {
                ViewUtils.setTextColorRes(
                        resources, totalPriceWoodView,
                        R.color.TextColorInDefaultBackground
                )
                ViewUtils.setTextColorRes(
                        resources, totalPriceIronView,
                        R.color.TextColorInDefaultBackground
                )
            }

            // Counts above maxFromProvince switch the button label to move-and-upgrade.
            if (value > data.maxFromProvince) {
                upgradeButton?.setText(R.string.barracks_button_move_and_upgrade)
            } else {
                upgradeButton?.setText(R.string.barracks_button_upgrade)
            }
        }
    }

    companion object {

        fun getModel(fragment: BarracksUpgradeUnitFragment): Serializable? {
            return fragment.model
        }

        /**
         * True when the slider value is at most unitsPerTraining. A missing slider counts as 0 and
         * a missing model as a limit of 0, so 0 <= 0 passes. UpgradeClickListener rejects values
         * of 0 or less before asking.
         */
        fun isValueWithinLimit(fragment: BarracksUpgradeUnitFragment): Boolean {
            val sliderValue: Int = fragment.slider?.value ?: 0
            val model = fragment.model
            return sliderValue <= (model?.unitsPerTraining ?: 0)
        }
    }
}
