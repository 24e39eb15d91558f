/*
 * Runs a dismiss action chosen by kind: 0 shows the empty state of a DeferredDiamondsFragment, and
 * any other value hides the content of a BarracksRecruitUnitFragment.
 */
package app.premium2

import android.content.DialogInterface
import app.barracks3.BarracksRecruitUnitFragment
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.mvc.view.AbstractView

class DialogClickHandler(
    val kind: Int, val owner: AbstractView<*, *>
) : MessageDialog.DismissListener {
    override fun onDismissed(dialog: DialogInterface?) {
        when (kind) {
            0 -> (owner as DeferredDiamondsFragment).showEmpty()
            else -> (owner as BarracksRecruitUnitFragment).hideContent()
        }
    }
}
