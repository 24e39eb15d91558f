/*
 * Forwards a MessageDialog's dismissal to its PrivateConversationFragment by calling
 * onDialogDismissed on it.
 */
package app.messages2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DialogDismissListener implements MessageDialog.DismissListener {

	public final PrivateConversationFragment owner;
	
	public DialogDismissListener(PrivateConversationFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onDismissed(DialogInterface dialog) {
		owner.onDialogDismissed();
	}

}
