package org.pelrirel.android.v6.mvc.view.alliance.alliancepremium

import android.content.DialogInterface
import app.settings.ChangeUsernameView
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.mvc.view.AbstractView

/**
 * actionType picks the action: 0 hides the content of an alliance premium tab, 1 re-enables a
 * ChangeUsernameView, and any other value (the friend invite screen) does both.
 */
class AlliancePremiumDialogClickListener : MessageDialog.DismissListener {

    private val actionType: Int

    private val host: AbstractView<*, *>?

    constructor(actionType: Int, host: AbstractView<*, *>?) {
        this.actionType = actionType
        this.host = host
    }

    override fun onDismissed(dialogInterface: DialogInterface?) {
        when (actionType) {
            // The casts throw if host is null or of another type than the actionType implies.
            0 -> host!!.hideContent()
            1 -> (host as ChangeUsernameView).enableLayout()
            else -> host!!.run {
                hideContent()
                enableLayout()
            }
        }
    }
}
