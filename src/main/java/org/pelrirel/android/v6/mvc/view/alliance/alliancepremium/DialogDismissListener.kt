/*
 * Updates the screen that opened a message dialog when the dialog closes; `which` decides what
 * kind of screen it is.
 */
package org.pelrirel.android.v6.mvc.view.alliance.alliancepremium

import android.content.DialogInterface

import app.erapass.EraPassFragment

import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.mvc.view.AbstractView

class DialogDismissListener(val which: Int, val target: AbstractView<*, *>) : MessageDialog.DismissListener {
    override fun onDismissed(di: DialogInterface?) {
        when (which) {
            // Zero requires an AlliancePremiumDonateTabView, and any other value casts to
            // EraPassFragment, so a mismatched pair throws ClassCastException.
            0 -> {
                val view = target as AlliancePremiumDonateTabView
                view.hideContent()
            }
            else -> {
                val view = target as EraPassFragment
                view.showEmpty()
            }
        }
    }
}
