/*
 * On a unit entry click, disables the recruit view's root, plays the sound effect, then opens the
 * unit info dialog with the bitmap and unit item, either of which may be null.
 */
package app.barracks3

import android.graphics.Bitmap
import android.view.View
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity
import org.pelrirel.android.v6.mvc.view.barracks.BarracksRecruitView

class RecruitClickListener2(
    private val view: BarracksRecruitView, private val bitmap: Bitmap?,
    private val unit: BarracksRecruitEntity.GroupsItem.UnitsItem?
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.disableRootView()
        view.playSoundFx()
        view.showUnitInfoDialog(bitmap, unit)
    }
}
