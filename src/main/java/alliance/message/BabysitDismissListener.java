/*
 * When a dialog is dismissed, calls onDetached on the owning BabysitInvitationView's
 * refreshListener and then hides that view's content.
 */
package alliance.message;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class BabysitDismissListener implements MessageDialog.DismissListener {

	public final BabysitInvitationView owner;

	public BabysitDismissListener(BabysitInvitationView owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismissed(DialogInterface dialog) {
		owner.refreshListener.onDetached();
        owner.hideContent();
	}


}
