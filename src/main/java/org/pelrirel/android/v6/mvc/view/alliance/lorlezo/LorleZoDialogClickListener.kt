package org.pelrirel.android.v6.mvc.view.alliance.lorlezo

import android.content.DialogInterface
import app.friendinvite.FriendInviteFragment
import app.settings.ChangeUsernameView
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.mvc.view.AbstractView

/**
 * actionType picks the host type: 0 is LorleZoView, 1 is ChangeUsernameView, and any other
 * value is FriendInviteFragment.
 */
class LorleZoDialogClickListener : MessageDialog.DismissListener {

    private val actionType: Int

    private val host: AbstractView<*, *>?

    constructor(actionType: Int, host: AbstractView<*, *>?) {
        this.actionType = actionType
        this.host = host
    }

    override fun onDismissed(dialogInterface: DialogInterface?) {
        when (actionType) {
            // The casts throw if host is null or of another type than the actionType implies.
            0 -> (host as LorleZoView).hideContent()
            1 -> (host as ChangeUsernameView).enableLayout()
            else -> (host as FriendInviteFragment).run {
                hideContent()
                enableLayout()
            }
        }
    }
}
