/*
 * Restores a screen after a dialog closes. The type code decides which screen class the owner is
 * cast to: codes 0 to 3 call its hideContent, and any other code calls enableLayout.
 */
package app.barracks3

import android.content.DialogInterface
import app.erapass.EraPassFragment
import app.settings.ChangeUsernameView
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.mvc.view.AbstractView
import org.pelrirel.android.v6.mvc.view.barracks.BaseRecruitUpgradeView

/**
 * Dismiss listener that resets the owning view's state after a dialog closes.
 */
class ContentDismissListener(
    private val type: Int,
    private val owner: AbstractView<*, *>
) : MessageDialog.DismissListener {
    override fun onDismissed(dialog: DialogInterface?) {
        // The owner must be of the class matching its code, or the cast throws ClassCastException.
        when (type) {
            0 -> (owner as BarracksRecruitUnitFragment).hideContent()
            1 -> (owner as BarracksTrainingsView).hideContent()
            2 -> (owner as BaseRecruitUpgradeView<*, *, *>).hideContent()
            3 -> (owner as ChangeUsernameView).hideContent()
            else -> (owner as EraPassFragment).enableLayout()
        }
    }
}
