/*
 * Fills the unit count field with a preset value on click and, when showTotal is set, also
 * refreshes the diamond cost text.
 */
package app.ui.click2

import android.view.View
import org.pelrirel.android.v6.custom.view.elvetor.UnitsInfo
import org.pelrirel.android.v6.mvc.entity.elvetor.CalculationInfo
import org.pelrirel.android.v6.util.NumberUtils

class MaxUnitsClickListener(
    @JvmField val unitsInfo: UnitsInfo,
    @JvmField val value: Int?,
    @JvmField val showTotal: Boolean,
    @JvmField val calculation: CalculationInfo?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        unitsInfo.unitCountEdit?.setText(value.toString())
        if (showTotal) {
            unitsInfo.diamondCostView?.let {
                // The cost is computed after the count is written and is shown with grouping
                // separators; a null cost view skips the update.
                it.text = NumberUtils.groupingFormat.format(unitsInfo.calculateCost(calculation))
            }
        }
    }
}
