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
// SafeClickListener is an inner class of AbstractView, so it is created with the view as its outer instance
fun UpgradeUnitClickListener(
        view: BarracksUpgradeView,
        item: GroupsItem.UnitsItem,
        group: BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup
) = with(view) {
    object : AbstractView<BarracksUpgradeEntity, BarracksUpgradeNavigator>.SafeClickListener() {

    override fun onClickAction(v: View) {
        BarracksUpgradeView.openUpgradeScreen(view, item, group)
    }
}
}
