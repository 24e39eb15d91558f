/*
 * Re-enables the assets fragment's layout when a message dialog closes, which undoes the
 * disableLayout call the error listeners make before showing the dialog.
 */
package app.profile2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DialogDismissListener implements MessageDialog.DismissListener {
	public final ProfileAssetsFragment fragment;

	public DialogDismissListener(final ProfileAssetsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDismissed(final DialogInterface dialogInterface) {
		fragment.enableLayout();
	}
}
