/*
 * Switches the host depot preview to its empty state whenever the dialog this listener is attached
 * to is dismissed.
 */
package resourcedepot;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DialogDismissListener implements MessageDialog.DismissListener {

	@NonNull
	public final ResourceDepotPreviewView host;

	public DialogDismissListener(@NonNull ResourceDepotPreviewView host) {
		this.host = host;
	}

	@Override
	public final void onDismissed(DialogInterface dialog) {
		host.showEmpty();
	}
}
