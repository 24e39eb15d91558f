package app.barracks3

import android.view.View
import barracks.BarracksUpgradeNavigator
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUpgradeEntity
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeEntity
import org.pelrirel.android.v6.mvc.entity.barracks.GroupsItem
import org.pelrirel.android.v6.mvc.view.AbstractView
import org.pelrirel.android.v6.mvc.view.barracks.BarracksUpgradeView

/**
 * Opens the upgrade screen for a unit within its recruit/upgrade group.
 */
class UpgradeUnitClickListener(
        val view: BarracksUpgradeView,
        val item: GroupsItem.UnitsItem,
        val group: BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup
) : AbstractView<BarracksUpgradeEntity, BarracksUpgradeNavigator>.SafeClickListener() {

    override fun onClickAction(v: View) {
        BarracksUpgradeView.openUpgradeScreen(view, item, group)
    }
}
