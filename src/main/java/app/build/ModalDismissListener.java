/*
 * Dismiss listener that clears the owner screen's queueDialogOpen flag whenever the dialog it is
 * attached to closes.
 */
package app.build;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ModalDismissListener implements MessageDialog.DismissListener {
	public final BuildScreenBaseView owner;

	public ModalDismissListener(BuildScreenBaseView owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismissed(DialogInterface dialogInterface) {
		owner.queueDialogOpen = false;
	}
}
