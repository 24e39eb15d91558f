package app.barracks3

import android.view.View
import barracks.BarracksFormationController
import app.ui.elvetor.DialogDismissListener
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.DialogScreen
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeUnitEntity
import org.pelrirel.android.v6.mvc.view.AbstractView

/**
 * Upgrade button handler: it checks the slider value, then upgrades at once or asks first when the
 * amount is over the per-training limit.
 */
// SafeClickListener is an inner class of AbstractView, so it is created with the fragment as its outer instance
fun UpgradeClickListener(view: BarracksUpgradeUnitFragment) = with(view) {
    object : AbstractView<BarracksUpgradeUnitEntity, BarracksFormationController>.SafeClickListener() {

    override fun onClickAction(v: View) {

        // Without a loaded model there is no unit id or barracks to upgrade, so the click does
        // nothing.
        if (BarracksUpgradeUnitFragment.getModel(view) == null) {
            return
        }

        // A missing slider counts as zero and takes the error path below.
        val sliderValue = view.slider?.value ?: 0

        if (sliderValue <= 0) {
            val title = view.getLabel(R.string.barracks_hire_error_message)
            view.showErrorDialogWithCallback(title, null)
            return
        }

        // Amounts up to getUnitsPerTraining go straight to the server; larger ones need
        // confirmation, as they span more than one group.
        if (BarracksUpgradeUnitFragment.isValueWithinLimit(view)) {
            view.upgradeUnits(sliderValue)
            return
        }

        val messageText = view.getLabel(R.string.barracks_upgrade_multiple_groups_msg)
        val confirmListener = UpgradeConfirmListener(view, sliderValue)
        val dialog =
                DialogFactory.createWithMessage(DialogScreen.DialogType.CONFIRMATION, messageText, confirmListener)
        view.fragmentManager?.let { fm -> dialog.show(fm, "TAG") }

        // This dismiss listener is added after show, unlike the cancel-training dialog.
        dialog.addDismissListener(DialogDismissListener(3, view))
    }
}
}
