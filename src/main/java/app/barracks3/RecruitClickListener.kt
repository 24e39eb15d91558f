package app.barracks3

import android.view.View
import app.settings.OtherSettingsFragment

/**
 * Click listener for the recruit button in BarracksRecruitUnitFragment.
 */
class RecruitClickListener(private val owner: BarracksRecruitUnitFragment) : org.pelrirel.android.v6.mvc.view.SafeClickListener() {
    override fun onClickAction(view: View) {
        // Does nothing until the model is loaded.
        if (BarracksRecruitUnitFragment.getModel(owner) != null) {
            // Hires straight away only when within the max limit and confirmations are enabled in
            // settings; every other case goes through the confirm dialog.
            if (BarracksRecruitUnitFragment.isWithinMaxLimit(owner) && OtherSettingsFragment.isConfirmationsEnabled()) {
                owner.hireUnits()
            } else {
                BarracksRecruitUnitFragment.showConfirmDialog(owner)
            }
        }
    }
}
