/*
 * When a message dialog is dismissed, either tells the deposits tab's listener4 that deposits
 * changed or hides the tab's content.
 */
package app.ui.listeners

import android.content.DialogInterface
import org.pelrirel.android.v6.dialog.MessageDialog

private class DialogDismissListener(
	private val accept: Boolean,
	private val view: BankDepositsTabView,
) : MessageDialog.DismissListener {
	override fun onDismissed(dialogInterface: DialogInterface) {
		if (accept) {
			view.listener4?.let {
				it.onDepositsChanged()
				// Returning here skips hideContent; this path is only taken when accept is true
				// and listener4 is non-null.
				return
			}
		}
		view.hideContent()
	}
}
