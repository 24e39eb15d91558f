/*
 * Confirms a unit revive from the count typed into the UnitsInfo edit field, handing the count,
 * the computed cost and the army item's type to the action listener.
 */
package app.ui.click2

import android.view.View
import org.pelrirel.android.v6.custom.view.elvetor.UnitsInfo
import org.pelrirel.android.v6.mvc.entity.elvetor.CalculationInfo
import org.pelrirel.android.v6.mvc.entity.thronehall.army.ThroneHallArmyEntity

class DiamondReviveListener(
    @JvmField val unitsInfo: UnitsInfo,
    @JvmField val clickListener: UnitsInfo.UnitsActionListener,
    @JvmField val item: ThroneHallArmyEntity.ArmyItem,
    @JvmField val calculation: CalculationInfo?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // An empty field reports a cleared selection instead; otherwise the text must parse as a
        // decimal integer.
        if (unitsInfo.unitCountEdit?.text?.length == 0) {
            clickListener.onUnitsCleared()
            return
        }
        val unitCount = Integer.parseInt(unitsInfo.unitCountEdit?.text.toString())
        clickListener.onReviveConfirmed(
            unitCount,
            unitsInfo.calculateCost(calculation).toInt(),
            item.type,
        )
    }
}
