package app.barracks3

import android.view.View
import barracks.BarracksRecruitPager
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUpgradeEntity
import org.pelrirel.android.v6.mvc.view.AbstractView
import org.pelrirel.android.v6.mvc.view.barracks.BarracksRecruitView

// SafeClickListener is an inner class of AbstractView, so it is created with the view as its outer instance
fun RecruitUpgradeClickListener(
    view: BarracksRecruitView,
    item: BarracksRecruitEntity.GroupsItem.UnitsItem,
    group: BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup
): AbstractView<BarracksRecruitEntity, BarracksRecruitPager>.SafeClickListener = with(view) {
    // Built inside with(view) so the anonymous SafeClickListener gets the view as its outer
    // instance; the click opens the recruit screen for this item and group.
    object : AbstractView<BarracksRecruitEntity, BarracksRecruitPager>.SafeClickListener() {
        override fun onClickAction(v: View) {
            BarracksRecruitView.openRecruitScreen(view, item, group)
        }
    }
}
