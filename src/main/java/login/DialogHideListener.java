/*
 * Re-enables the owning EndRealmView's layout once its message dialog is dismissed.
 */
package login;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DialogHideListener implements MessageDialog.DismissListener {

	public final EndRealmView owner;

	public DialogHideListener(EndRealmView owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismissed(DialogInterface dialog) {
		owner.enableLayout();
	}
}
