/*
 * Picks a dismissal action by mode: 0 hides the content of a BarracksTrainingsView, 1 re-enables a
 * SpecialOfferView, and any other mode re-enables a DonateTabFragment. The target's class must
 * match its mode, or the cast fails.
 */
package app.barracks3

import android.content.DialogInterface
import app.greatpeople.select.DonateTabFragment
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.mvc.view.AbstractView
import org.pelrirel.android.v6.mvc.view.specialOffers.SpecialOfferView

class DialogDismissListener2(
    private val mode: Int,
    private val target: AbstractView<*, *>
) : MessageDialog.DismissListener {
    override fun onDismissed(dialog: DialogInterface) {
        when (mode) {
            0 -> (target as BarracksTrainingsView).hideContent()
            1 -> (target as SpecialOfferView).enableLayout()
            else -> (target as DonateTabFragment).enableLayout()
        }
    }
}
