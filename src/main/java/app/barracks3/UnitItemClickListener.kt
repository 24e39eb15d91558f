/*
 * Click handler for a unit entry: it plays the view's sound effect, then opens the unit info
 * dialog with the stored bitmap and unit.
 */
package app.barracks3

import android.graphics.Bitmap
import android.view.View
import org.pelrirel.android.v6.mvc.view.barracks.BarracksUpgradeView
import app.unitinfo.UnitInfo

class UnitItemClickListener(
        val view: BarracksUpgradeView,
        val bitmap: Bitmap?,
        val item: UnitInfo
) : View.OnClickListener {

    override fun onClick(v: View) {
        view.playSoundFx()
        view.showUnitInfoDialog(bitmap, item)
    }
}
