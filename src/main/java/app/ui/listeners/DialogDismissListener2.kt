/*
 * Clears the dialog's dismiss listeners once it is dismissed, then hides the owner tab's content
 * and re-enables its layout.
 */
package app.ui.listeners

import android.content.DialogInterface
import org.pelrirel.android.v6.dialog.MessageDialog

class DialogDismissListener2(private val dialog: LoanPeriodDialog, private val owner: LoansTab) : MessageDialog.DismissListener {
    override fun onDismissed(di: DialogInterface) {
        dialog.dismissListeners.clear()
        owner.hideContent()
        owner.enableLayout()
    }
}
