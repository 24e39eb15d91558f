package app.barracks3

import android.view.View
import barracks.BarracksUpgradeController
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUnitEntity
import org.pelrirel.android.v6.mvc.view.AbstractView
import app.settings.OtherSettingsFragment

/**
 * Click listener for the recruit button in BarracksRecruitUnitFragment.
 */
// SafeClickListener is an inner class of AbstractView, so it is created with the fragment as its outer instance
fun RecruitClickListener(owner: BarracksRecruitUnitFragment) = with(owner) {
    object : AbstractView<BarracksRecruitUnitEntity, BarracksUpgradeController>.SafeClickListener() {
    override fun onClickAction(view: View) {
        // Does nothing until the model is loaded.
        if (owner.model != null) {
            // Hires straight away only when within the max limit and confirmations are disabled in
            // settings; every other case goes through the confirm dialog.
            if (owner.isWithinMaxLimit() && !OtherSettingsFragment.isConfirmationsEnabled()) {
                owner.hireUnits()
            } else {
                owner.showConfirmDialog()
            }
        }
    }
}
}
