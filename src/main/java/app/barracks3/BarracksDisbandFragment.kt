/*
 * Lists the units in a barracks' disband model as a grid and lets the player pick one unit type
 * and a count to disband. Selecting a unit sets the slider's maximum to that unit's count and
 * shows the footer. Each slider move recomputes the population, wood and iron totals into fields
 * and price texts. The disband button leads to showDisbandConfirmation, which reads those fields
 * and the slider value to fill a MessageDialog. disbandUnits sends the disband request only for
 * result code 111. The cost fields and selectedUnit are shared state, so they hold whatever the
 * last selection and slider move left there.
 */
package app.barracks3

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import app.ui.elvetor.DialogDismissListener
import barracks.BarracksDisbandPager
import animation.BitmapDrawableWrapper
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.CustomSlider
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksDisbandEntity
import org.pelrirel.android.v6.mvc.entity.barracks.UnitsItem
import org.pelrirel.android.v6.mvc.view.UnitGridScreen
import org.pelrirel.android.v6.util.BitmapHelper
import org.pelrirel.android.v6.util.LocaleManager
import org.pelrirel.android.v6.util.NumberUtils

class BarracksDisbandFragment : UnitGridScreen<UnitsItem, BarracksDisbandEntity, BarracksDisbandPager>(), CustomSlider.OnSliderValueChangedListener {

    private var slider: CustomSlider? = null
    /**
     * Set in onItemSelected and read only for the dialog's unit name; onValueChanged reads the
     * base screen's selectedItem instead.
     */
    private var selectedUnit: UnitsItem? = null

    /**
     * Totals for the current slider value, written by onValueChanged and read by
     * showDisbandConfirmation; wood and iron keep their previous values after a new selection
     * until the slider moves again.
     */
    private var woodCost: Int = 0
    private var ironCost: Int = 0
    private var populationCost: Int = 0

    private var populationPriceView: TextView? = null
    private var woodPriceView: TextView? = null
    private var ironPriceView: TextView? = null

    /**
     * Two placements for the wood price: centred when the population price is visible, or pinned
     * to the start edge when it is hidden.
     */
    private var centeredLayoutParams: RelativeLayout.LayoutParams? = null
    private var hiddenLayoutParams: RelativeLayout.LayoutParams? = null

    init {
        baseFooterLayout = R.layout.view_barracks_disband_footer
    }

    override fun getTitleText(): String = getString(R.string.barracks_disband)

    override fun handlesBack(): Boolean = true

    override fun initViews(view: View) {
        super.initViews(view)

        slider = baseViewFooter.findViewById(R.id.disband_slider)
        slider?.setOnSliderValueChangedListener(this)

        // Both layout params are built once here and reused for every selection.
        hiddenLayoutParams = createPriceLayoutParams(false)
        centeredLayoutParams = createPriceLayoutParams(true)

        populationPriceView = baseViewFooter.findViewById(R.id.disband_unit_price_population)
        woodPriceView = baseViewFooter.findViewById(R.id.disband_unit_price_wood)
        ironPriceView = baseViewFooter.findViewById(R.id.disband_unit_price_iron)

        baseViewFooter.findViewById<Button?>(R.id.disband_button)?.setOnClickListener(
            DisbandClickListener(this)
        )
        baseViewFooter.findViewById<Button?>(R.id.cancel_button)?.setOnClickListener(
            CancelClickListener(this)
        )

        // The footer starts hidden; onItemSelected shows it, and onItemDeselected or the cancel
        // button hides it again.
        hideFooter()
    }

    override fun getEmptyText(): String = getLabel(R.string.barracks_disband_empty_view)

    override fun loadItems(): Array<UnitsItem>? {
        val entity = model
        return entity?.units
    }

    override fun onItemSelected(item: Any?) {
        val unit = item as UnitsItem?
        selectedUnit = unit

        // A null unit gives a slider maximum of 0.
        val unitCount = unit?.count ?: 0
        slider?.setMaxValue(unitCount)
        slider?.value = 0

        // Units with no population cost hide that price and move the wood price to the start edge.
        // populationCost is forced to 0 here because onValueChanged skips population for these
        // units.
        val populationValue = unit?.population ?: 0
        if (populationValue > 0) {
            populationPriceView?.visibility = View.VISIBLE
            woodPriceView?.setLayoutParams(centeredLayoutParams)
            populationPriceView?.text = "0"
        } else {
            populationPriceView?.visibility = View.GONE
            woodPriceView?.setLayoutParams(hiddenLayoutParams)
            populationPriceView?.text = "0"
            populationCost = 0
        }
        woodPriceView?.text = "0"
        ironPriceView?.text = "0"

        showFooter()
    }

    override fun onItemDeselected(view: View?, item: Any?) {
        hideFooter()
        hideKeyboardFor(view)
    }

    override fun bindItemView(convertView: View?, position: Int, item: UnitsItem?) {
        val unit = item
        super.bindItemView(convertView, position, unit)

        convertView?.findViewById<TextView>(R.id.textViewSelectedCount)?.visibility = View.GONE

        val iconView = convertView?.findViewById<ImageView>(R.id.imageViewIcon)
        val typeKey = unit?.type ?: ""
        val bitmap = BitmapHelper.getUnitBitmap(typeKey, false)
        iconView?.setImageDrawable(BitmapDrawableWrapper(resources, bitmap))

        val countValue = unit?.count ?: 0
        convertView?.findViewById<TextView>(R.id.textViewCount)?.text = countValue.toString()
    }

    /**
     * Each cost is the per-unit value times the slider value. For example, population 2 and wood
     * 30 per unit at a value of 5 give 10 and 150. Wood and iron go through Double and toInt, so
     * any fraction is dropped.
     */
    override fun onValueChanged(value: Int) {
        val item = selectedItem
        if (item == null) {
            return
        }

        val unit = item
        val populationPerUnit = unit.population
        // Population is only recalculated for units that cost population; otherwise populationCost
        // stays as onItemSelected set it.
        if (populationPerUnit > 0) {
            populationCost = populationPerUnit * value
            populationPriceView?.text = NumberUtils.groupingFormat.format(populationCost.toLong())
        }

        woodCost = (unit.wood * value.toDouble()).toInt()
        woodPriceView?.text = NumberUtils.groupingFormat.format(woodCost.toLong())

        ironCost = (unit.iron * value.toDouble()).toInt()
        ironPriceView?.text = NumberUtils.groupingFormat.format(ironCost.toLong())
    }

    /**
     * Every variant aligns to the iron price's baseline. The non-centred one uses the right edge
     * in right-to-left locales and the left edge otherwise.
     */
    private fun createPriceLayoutParams(centered: Boolean): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.ALIGN_BASELINE, R.id.disband_unit_price_iron)
            if (centered) {
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            } else {
                if (LocaleManager.rtl) {
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                } else {
                    addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun showDisbandConfirmation(fragment: BarracksDisbandFragment) {
            val sliderValue = fragment.slider?.value ?: 0
            val unit = fragment.selectedItem
            val unitType = unit?.type ?: ""
            val barrackType = fragment.params?.getInt("barrack_type") ?: -1

            // A count of zero shows an error and opens no dialog.
            if (sliderValue <= 0) {
                fragment.showError(R.string.disband_zero_units_error_msg)
                return
            }

            val unitName = fragment.selectedUnit?.name
            val refundWood = fragment.woodCost
            val refundIron = fragment.ironCost
            val refundPopulation = fragment.populationCost

            // The population shown on screen, with spaces removed before parsing (a text of "1
            // 200" becomes 1200), takes precedence. populationCost is used only when that text is
            // empty.
            val priceText = fragment.populationPriceView?.text.toString().replace(" ", "")
            val populationAmount = if (priceText.isNotEmpty()) priceText.toInt() else refundPopulation

            val provincePopulation = fragment.model?.provincePopulation ?: 0

            // The dialog bundle carries the button texts, the unit details and the computed totals
            // under the refund_* keys.
            val args = bundleOf(
                "layout_r_id_scrollable" to R.layout.cancel_training_dialog,
                "positive_bnt_txt_id" to R.string.ui_yes,
                "positive_bnt" to true,
                "negative_btn_txt_id" to R.string.ui_no,
                "negative_bnt" to true,
                "unit_name" to unitName,
                "unit_count" to sliderValue,
                "refund_population" to populationAmount,
                "refund_wood" to refundWood,
                "refund_iron" to refundIron,
                "province_population" to provincePopulation,
                "unit_type" to unitType
            )

            // The callback gets the barrack type read from params (or -1), the unit type and the
            // count captured now, so later slider moves do not change these arguments.
            val dialog = DialogFactory.instantiate(
                MessageDialog::class.java,
                args,
                RecruitDialogCallback(fragment, barrackType, unitType, sliderValue)
            )

            dialog.addDismissListener(DialogDismissListener(2, fragment))
            val fragmentManager = fragment.fragmentManager
            // Without a fragment manager the dialog is built but never shown.
            if (fragmentManager != null) {
                dialog.show(fragmentManager, "DISBAND")
            }
        }

        @JvmStatic
        fun disbandUnits(fragment: BarracksDisbandFragment, actionType: Int, unitType: String, unitCount: Int, result: Int) {
            // Only result 111 triggers a disband; any other result does nothing.
            if (result == 111) {
                fragment.controller?.disbandService(fragment.params)
                    ?.disband(actionType, unitType, unitCount)
            }
        }
    }
}
